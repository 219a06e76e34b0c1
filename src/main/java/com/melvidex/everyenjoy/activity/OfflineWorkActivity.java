/*
 * Offline home screen with three actions: a door-opening screen, a QR door pass and the lift
 * screen. Leaving needs a second back press within two seconds. The QR door pass collects every
 * stored plot id and asks XlAuthUtil for keys in those gardens, then for valid authorisations. It
 * opens the mini program only when both lists come back non-empty.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityOfflineWorkBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLKey;
import com.melvidex.everyenjoy.util.LiftUtil;
import com.melvidex.everyenjoy.util.UserUtil;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;
import com.melvidex.everyenjoy.util.xl.XlAuthUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineWorkActivity extends NewBaseActivity<ActivityOfflineWorkBinding> implements View.OnClickListener
{
  private long lastBackPressTime;

  /**
   * 退出应用再按一次确认
   * @return 两秒内再次按下时为true
   */
  private boolean isExitConfirmed() {

    // With the last press at 10000 ms, a press at 11500 ms is 1500 ms later and confirms the exit.
    // A press at 12500 ms is 2500 ms later, so it shows the hint, becomes the new reference time
    // and returns false. A gap of exactly 2000 ms still confirms.
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      // 大于2s没有点击为无效
      ToastProxy.showToast("再按一次退出程序！");
      lastBackPressTime = System.currentTimeMillis();
      return false;
    } else {
      return true;
    }
  }

  private void showQrDoor()
  {
    // Ids from all stored plots, not only the default one, go into the key query.
    List<PlotsResult> plotsResults = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findAll(PlotsResult.class);
    List<Integer> gardenIds = new ArrayList<>();
    for (PlotsResult result : plotsResults) {
      gardenIds.add(result.getId());
    }
    XlAuthUtil.queryKeysByGarden(new XlAuthUtil.XlResultListener<XLKey>() {
      @Override
      public void onComplete(final List<XLKey> xlKeys) {
        super.onComplete(xlKeys);
        // A null or empty key list ends the flow with a "no permission" tip; the authorisation
        // query runs only after that, inside this callback.
        if (xlKeys == null || xlKeys.size() == 0) {
          ToastProxy.showTip("暂无权限");
          return;
        }

        XlAuthUtil.queryValidAuths(new XlAuthUtil.XlResultListener<XLAuthModel>(){
          @Override
          public void onComplete(List<XLAuthModel> result) {
            super.onComplete(result);
            if (result == null || result.size() == 0) {
              ToastProxy.showTip("暂无权限");
              return;
            }
            // The stored "use_qr_count" value, the keys and the authorisations are handed to the
            // mini program together.
            UniMpManager.getInstance().openAuthUniMP(OfflineWorkActivity.this, OfflineWorkActivity.this, PreferenceUtils.getInt2("use_qr_count"), xlKeys, result);
          }
        });
      }
    }, gardenIds);
  }

  @Override
  protected View getLoadingTarget()
  {
    return null;
  }

  @Override
  protected void handleExtras(Bundle extras)
  {

  }

  @Override
  public void hideKeyboardAndFinish()
  {
    // Finishing through this path needs a confirmed double press; the first press only shows the
    // hint.
    if (isExitConfirmed()) {
      super.hideKeyboardAndFinish();
    }
  }

  @Override
  protected void initViews()
  {
    setToolbarTitle(getString(R.string.title_offline_work));

    // The old lift data is converted and key.new.lift is then set. While the stored versionCode is
    // below 20200714, the conversion still runs on every start, whatever that flag says.
    if (PreferenceUtils.getInt2("versionCode") < 20200714 || !PreferenceUtils.getBoolean3("key.new.lift")) {
      LiftUtil.changeOldLift(this);
      PreferenceUtils.putBoolean2("key.new.lift", Boolean.TRUE);
    }

    findViewById(R.id.activity_offline_work_open_door).setOnClickListener(new SafeClickListener(this));
    findViewById(R.id.activity_offline_work_qr_door).setOnClickListener(new SafeClickListener(this));
    findViewById(R.id.activity_offline_work_take_lift).setOnClickListener(new SafeClickListener(this));

    // Sign users who are limited to opening doors do not see the lift entry.
    if (UserUtil.isSignUser(this) && UserUtil.onlyOpenDoor(this)) {
      findViewById(R.id.activity_offline_work_take_lift).setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    if (id == R.id.activity_offline_work_open_door) {
      openActivity(ThirdOpenDoorActivity.class);

    } else if (id == R.id.activity_offline_work_qr_door) {
      showQrDoor();

    } else if (id == R.id.activity_offline_work_take_lift) {
      BleUtil.reset();
      openActivity(LiftActivity.class);

    }
  }

  @Override
  protected void handleEvent(Event center)
  {

  }
}
