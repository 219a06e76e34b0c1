/*
 * Consent screen that lets another app sign in with the current account. It is opened through a
 * URI whose appId parameter names the requesting app. The app's logo and name come from the
 * getOpenApp endpoint, and the user's avatar and nickname come from the local database. Confirm or
 * refuse sends a broadcast back to a fixed receiver component, carrying either an access token or
 * "denied", and then closes the screen.
 */
package com.melvidex.everyenjoy.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityOauthBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.model.oauth.AppInfoResult;
import com.melvidex.everyenjoy.database.DbHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OAuthActivity extends NewBaseActivity<ActivityOauthBinding> implements View.OnClickListener
{
  private String appId;

  RoundedImageView appLogoView;
  TextView appNameView;
  TextView nicknameView;
  RoundedImageView avatarView;

  private void bindViews()
  {
    appLogoView = getBinding().applyAppIcon;
    appNameView = getBinding().applyAppName;
    nicknameView = getBinding().userName;
    avatarView = getBinding().userAvatar;

    getBinding().refuseButton.setOnClickListener(new SafeClickListener(this));
    getBinding().confirmButton.setOnClickListener(new SafeClickListener(this));
  }

  /**
   * The first lookup in the default database only decides whether a record exists for the stored
   * userId. The values shown come from the first matching row of the database returned by
   * openDatabase(this, false). With no record, the avatar and nickname stay as laid out.
   */
  private void loadUserInfo()
  {
    DbManager dbManager = DbHelper.getDefaultDatabase();
    int userId = PreferenceUtils.getInt2("userId");
    List<UserBean> userList = dbManager.findByWhere(UserBean.class, "id=" + userId);
    if (userList == null || userList.size() == 0) {
      return;
    }
    DbManager db = DbHelper.openDatabase(this, false);
    int id = PreferenceUtils.getInt2("userId");
    List<UserBean> beans = db.findByWhere(UserBean.class, "id=" + id);
    UserBean userBean = beans.get(0);
    LogUtils.debug("userInfo : " + userBean.getAvatarUri());
    if (!TextUtils.isEmpty(userBean.getAvatarUri())) {
      ImageLoader2.getInstance().loadImage(this, userBean.getAvatarUri(), avatarView);
    }
    nicknameView.setText(userBean.getNickName());
  }

  private void loadAppInfo()
  {
    // Fetches the requesting app's details by appId; on success the logo is loaded only when a
    // logo address is given, and the name is always set.
    HttpClient.get(this)
        .url("https://shop.community.example/aapi/getOpenApp")
        .addParam("appId", appId)
        .build()
        .execute(new BaseCallback<AppInfoResult>(this, this)
        {
          @Override
          public void onSuccess(AppInfoResult appInfoResult, int id)
          {
            if (!TextUtils.isEmpty(appInfoResult.data.appLogo)) {
              ImageLoader2.getInstance().loadImage(OAuthActivity.this, appInfoResult.data.appLogo, appLogoView);
            }
            appNameView.setText(appInfoResult.data.appName);
          }
        });
  }

  @Override
  protected void initViews()
  {
    bindViews();

    // A missing URI or an empty appId gets the same toast, and the screen finishes. Otherwise both
    // loads start, with no order between them.
    Uri uri = getIntent().getData();
    if (uri != null) {
      appId = uri.getQueryParameter("appId");
      if (TextUtils.isEmpty(appId)) {
        showToast("appID 不可为空");
        finish();
        return;
      }
      loadAppInfo();
      loadUserInfo();
      return;
    }

    showToast("appID 不可为空");
    finish();
  }

  @Override
  protected void handleExtras(Bundle extras)
  {

  }

  @Override
  public void onClick(View view)
  {
    String data = null;
    int id = view.getId();
    // Confirm builds "oauth?access_token=" plus the current token, and refuse builds "denied". Any
    // other view id sends nothing and keeps the screen open.
    if (id == R.id.activity_oauth_confirm) {
      data = "oauth?access_token=" + HttpClient.getAccessToken();

    } else if (id == R.id.activity_oauth_refuse) {
      data = "denied";
    }

    if (!TextUtils.isEmpty(data)) {
      // 发送广播，把授权结果返回给调用应用
      LogUtils.info("OAuth : back");
      Intent intent = new Intent("com.melvidex.oauth", Uri.parse(appId + "://" + data));
      intent.setComponent(new ComponentName("com.melvidex.everyenjoy.tenement", "com.melvidex.everyenjoy.tenement.receiver.OAuthReceiver"));
      sendBroadcast(intent, "com.cn.customview.permissions.ZLJ_BROADCAST");
      finish();
    }
  }

  @Override
  protected View getLoadingTarget()
  {
    return null;
  }

  @Override
  protected void handleEvent(Event center)
  {

  }
}
