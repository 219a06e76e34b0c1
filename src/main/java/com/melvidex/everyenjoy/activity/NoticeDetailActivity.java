/*
 * Shows a notice or letter page in an embedded browser layout and relays its payment, close,
 * message and share hooks back to this screen. handleExtras stores the address, title and flags
 * from the launch bundle. initViews then settles the final address: the bundle's value, else one
 * built from the deep link's id and the default plot, else the link's redirect_uri. It passes that
 * address to SchemeRouter, checks that it is a web URL, loads it with the user id appended and
 * removes the notice id through NoticeUtil. Pause, resume and destroy are forwarded to the
 * WebView, and the share sheet is built on the first share tap.
 */
package com.melvidex.everyenjoy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.callback.MessageCallback;
import com.melvidex.everyenjoy.activity.callback.StateCallback;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityNoticeDetailBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.shop.MiniCodeRequester;
import com.melvidex.everyenjoy.util.JSData;
import com.melvidex.everyenjoy.util.NoticeUtil;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;
import com.melvidex.everyenjoy.zljpay.callback.PayCallback;

import java.util.List;

import okhttp3.FormBody;

/**
 * 通知详情
 */
public class NoticeDetailActivity extends NewBaseActivity<ActivityNoticeDetailBinding>
    implements PayCallback,
    StateCallback,
    MessageCallback
{
  public static final String noticeHotKey = "key.notice.hot";
  /**
   * Bundle keys read in handleExtras; urlKey is also used by onMessage to pass an address on to
   * ZLJWebActivity.
   */
  public static final String urlKey = "ZLJWeb.BUNDLE_KEY_URL";
  public static final String titleKey = "ZLJWeb.BUNDLE_KEY_TITLE";
  public static final String showBottomBarKey = "ZLJWeb.BUNDLE_KEY_SHOW_BOTTOM_BAR";
  public static final String messageKey = "ZLJWeb.BUNDLE_KEY_MESSAGE";
  public static final String shareKey = "ZLJWeb.BUNDLE_KEY_SHARE";
  public static final String changeTitleKey = "ZLJWeb.BUNDLE_CHANGE_TITLE";
  protected String url = null;
  protected String title = null;
  protected boolean showBottomBar = true;
  private boolean showMessage = false;
  private int messageId;
  /**
   * Set from shareKey; it controls both the share icon in the toolbar and whether the right
   * toolbar button opens the share sheet.
   */
  private boolean shareEnabled;
  /**
   * While true, each page title the WebView reports replaces the toolbar title.
   */
  private boolean changeTitle;
  private BottomShareDialog shareDialog;

  /**
   * Marks the current letter read by posting its id with status "0" to the letters endpoint,
   * sending the stored Cookie and tagging the request with this activity; a successful response is
   * ignored. initViews calls it only in message mode.
   */
  private void markLetterRead()
  {
    FormBody body = new FormBody.Builder()
        .add("id", String.valueOf(messageId))
        .add("status", "0")
        .build();
    HttpClient.post(this)
        .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
        .url("https://shop.community.example/aapi/letters/" + messageId)
        .tag(this)
        .requestBody(body)
        .build()
        .execute(new BaseCallback<HttpResponse>(this, false)
        {
          @Override
          public void onSuccess(HttpResponse response, int id)
          {

          }
        });
  }

  protected ZLJChildBrowserLayout browserLayout;

  @Override
  public void onReset()
  {
    // 网页请求关闭时结束页面
    finish();
  }

  private void prepareWebView()
  {
  }

  @Override
  protected void onRightClick()
  {
    super.onRightClick();

    // The base handling always runs first; the share sheet opens only when sharing was enabled at
    // launch.
    if (shareEnabled) {
      showShareDialog();
    }
  }

  @Override
  protected View getLoadingTarget()
  {
    return null;
  }

  @Override
  protected void handleExtras(Bundle extras)
  {
    title = extras.getString(NoticeDetailActivity.titleKey);
    url = extras.getString(NoticeDetailActivity.urlKey);
    showBottomBar = extras.getBoolean(NoticeDetailActivity.showBottomBarKey);
    showMessage = extras.getBoolean(messageKey, false);
    // Without a "messageID" entry the id falls back to 1, which is then the letter markLetterRead
    // posts for.
    messageId = extras.getInt("messageID", 1);
    shareEnabled = extras.getBoolean(shareKey);
    // This value is overwritten in initViews, which reads the same key again with a default of
    // true.
    changeTitle = extras.getBoolean(changeTitleKey);
  }

  public boolean getChangeTitle()
  {
    return changeTitle;
  }

  /**
   * 初始化界面数据
   */
  @Override
  protected void initViews()
  {
    // Reading the extra with a default of true means that a launch without changeTitleKey lets the
    // page's own title take over the toolbar, unlike the false default used in handleExtras.
    setChangeTitle(getIntent().getBooleanExtra(changeTitleKey, true));
    if (TextUtils.isEmpty(url)) {
      // Default plots are read so that a deep-link address can carry the garden id. For id=42 and
      // a default plot with id 7, the built address ends with "action=message&id=42&gardenId=7";
      // with no default plot the gardenId part is left off. The id is also reported through
      // recordStatisticType3.
      List<PlotsResult> plots = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey).findByWhere(PlotsResult.class, "isDefault=1");
      Uri uri = getIntent().getData();
      if (uri != null) {
        String queryParam = SchemeRouter.getQueryParam(uri, "id");
        url = "https://shop.community.example/page/index.html?action=message&id=" + queryParam + (plots.size() > 0 ? "&gardenId=" + plots.get(0).getId() : "");
        MiniCodeRequester.recordStatisticType3(this, queryParam);
      }
    } else {
      // For an address that came from the bundle, its id query parameter, when present, is
      // reported for statistics in the same way.
      Uri uri = Uri.parse(url);
      if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("id"))) {
        MiniCodeRequester.recordStatisticType3(this, uri.getQueryParameter("id"));
      }
    }

    browserLayout = getBinding().browserLayout;
    if (TextUtils.isEmpty(url)) {
      Uri data = getIntent().getData();
      if (data != null) {
        // Last fallback for the address: the deep link's redirect_uri parameter.
        url = SchemeRouter.getQueryParam(data, "redirect_uri");
      }
    }
    // When the router reports that it opened the address itself, this screen closes without
    // loading anything.
    if (SchemeRouter.openUriString(this, url)) {
      finish();
      return;
    }
    // An empty address, or one that does not match Patterns.WEB_URL, ends the screen with a toast
    // before any WebView setup.
    if (TextUtils.isEmpty(url) || !Patterns.WEB_URL.matcher(url).matches()) {
      showToast("网络地址不正确");
      finish();
      return;
    }

    prepareWebView();

    // Letter mode keeps the toolbar title to one line and marks the letter read on the server.
    if (showMessage) {
      titleText.setMaxLines(1);

      markLetterRead();
    }
    if (!StringUtil.isEmpty(title)) {
      setToolbarTitle(title);
    } else {
      setToolbarTitle("详情");
    }
    if (shareEnabled) {
      showRightIcon(R.drawable.icon_share_gray);
    }

    browserLayout.setOnPayCallBack(this);
    browserLayout.setOnCloseCallBack(this);
    browserLayout.setOnOpenCallBackListener(this);
    // Shares triggered by the page go to this JSData instance; the JavaScript bridge added below
    // is a separate JSData under the name "ZLJAPP", which onDestroy removes again.
    browserLayout.setOnShareCallback(new JSData(this)::showShare);

    // Only the loaded copy gets the user id appended; the url field is left unchanged, so the
    // notice-id parsing below works on the address without it.
    browserLayout.loadUrlWithUserId(UrlUtil.urlAppendUserId(url));

    if (browserLayout.getWebView() != null) {
      browserLayout.getWebView().addJavascriptInterface(new JSData(this), "ZLJAPP");
    }
    browserLayout.applyWebSettings();

    // Set after loading has started; page titles reach the toolbar only while changeTitle is true.
    browserLayout.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onReceivedTitle(WebView view, String title)
      {
        super.onReceivedTitle(view, title);
        if (changeTitle) {
          setToolbarTitle(title);
        }
      }
    });

    // 从地址中取出noticeId并移除
    int noticeIdStart = url.lastIndexOf("id=") + 3;
    // The id runs from after the last "id=" up to "&gardenId=", so
    // ".../index.html?action=message&id=42&gardenId=7" yields "42". If no "&gardenId=" follows,
    // lastIndexOf gives -1, which is below the start, and the id ends at the next '&' or at the
    // end of the address; "?id=42&x=1" also yields "42".
    int noticeIdEnd = url.lastIndexOf("&gardenId=");
    if (noticeIdEnd < noticeIdStart) {
      noticeIdEnd = url.indexOf('&', noticeIdStart) >= 0 ? url.indexOf('&', noticeIdStart) : url.length();
    }
    // With no "id=" at all, lastIndexOf returns -1 and the start becomes 2, which this check
    // rejects, so nothing is removed.
    if (noticeIdStart >= 3 && noticeIdEnd >= noticeIdStart) {
      String noticeId = url.substring(noticeIdStart, noticeIdEnd);
      NoticeUtil.removeNoticeId(noticeId);
    }
  }

  public void setChangeTitle(boolean changeTitle)
  {
    this.changeTitle = changeTitle;
  }

  /**
   * The dialog is built once and reused. Its click handler reads the title and the WebView's
   * current address at tap time, so a share carries whichever page is showing then.
   */
  protected void showShareDialog()
  {
    if (shareDialog == null) {
      shareDialog = new BottomShareDialog(new em.sang.com.allrecycleview.listener.ItemClickListener<BottomShareDialog.ShareItem>()
      {
        @Override
        public void onItemClick(int position, BottomShareDialog.ShareItem item)
        {
          String shareTitle = !TextUtils.isEmpty(title) ? title : "邻里通";
          String shareUrl = browserLayout.getWebView().getUrl();
          // Each shared address gets isShare=1, and staff accounts also get staffId taken from the
          // stored "staff.id".
          if (PreferenceUtils.getBoolean3("isStaff")) {
            shareUrl = UrlUtil.appendParams2Url(shareUrl, "isShare", "1",
                "staffId", String.valueOf(PreferenceUtils.getInt2("staff.id")));
          } else {
            shareUrl = UrlUtil.appendParams2Url(shareUrl, "isShare", "1");
          }
          // Items are told apart by display name. The QR-code item opens ShareCodeActivity with
          // codeTitle and shareUrl, and the other two send the link through WxUtil to moments or
          // to a single chat.
          if ("生成二维码".equals(item.name)) {
            Bundle bundle = new Bundle();
            bundle.putString("codeTitle", shareTitle);
            bundle.putString("shareUrl", shareUrl);
            openActivity(ShareCodeActivity.class, bundle);
          }
          else if ("朋友圈".equals(item.name)) {
            WxUtil.getInstance(NoticeDetailActivity.this).shareUrlToCircle(NoticeDetailActivity.this, shareUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle);
          }
          else if ("微信".equals(item.name)) {
            WxUtil.getInstance(NoticeDetailActivity.this).shareUrlToPerson(NoticeDetailActivity.this, shareUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle);
          }
        }
      });
    }
    shareDialog.showSafely(getSupportFragmentManager());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Opens the WebView icon store in the app-private "icons" directory.
    WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
  }

  @Override
  protected void onDestroy()
  {
    // The JavaScript bridge is removed and the WebView destroyed before super.onDestroy;
    // browserLayout is then cleared, so the null checks in the other lifecycle methods see no
    // layout.
    if (browserLayout != null && browserLayout.getWebView() != null) {
      browserLayout.getWebView().removeJavascriptInterface("ZLJAPP");
      browserLayout.getWebView().destroy();
    }
    browserLayout = null;
    super.onDestroy();
  }

  @Override
  public void onFailed()
  {
    // A payment failure reported by the page is shown as a toast.
    showCustomToast("支付失败！");
  }

  @Override
  protected void onPause()
  {
    // Pause and resume are forwarded so that the page is paused and resumed together with the
    // screen.
    if (browserLayout != null && browserLayout.getWebView() != null) {
      browserLayout.getWebView().onPause();
    }
    super.onPause();
  }

  @Override
  protected void onResume()
  {
    if (browserLayout != null && browserLayout.getWebView() != null) {
      browserLayout.getWebView().onResume();
    }
    super.onResume();
  }

  @Override
  public void onToggle(boolean isVisible)
  {

  }

  @Override
  public void onMessage(String url)
  {
    // A link the page asks to open is shown in a new ZLJWebActivity rather than in this browser.
    Bundle bundle = new Bundle();
    bundle.putString(urlKey, url);
    openActivity(ZLJWebActivity.class, bundle);
  }

  @Override
  protected void handleEvent(Event center)
  {

  }

  @Override
  public void onCharge(String charge)
  {
  }
}
