/*
 * Hosts a web page inside the app. It takes a URL from its extras or, failing that, from the
 * redirect_uri parameter of the launching intent's data. Non-web links go to SchemeRouter, and web
 * links load into a ZLJChildBrowserLayout with the user id appended. The page gets a JSData bridge
 * named ZLJAPP and a share callback, and the layout's pay, state and message callbacks point back
 * at this activity. Extras read in handleExtras steer initViews: the toolbar title, whether the
 * title follows the page, whether a share icon shows and whether a message is marked read on the
 * server. The WebView is paused, resumed and destroyed along with the activity.
 */
package com.melvidex.everyenjoy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.callback.MessageCallback;
import com.melvidex.everyenjoy.activity.callback.StateCallback;
import com.melvidex.everyenjoy.databinding.ActivityZljwebBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.util.JSData;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;
import com.melvidex.everyenjoy.zljpay.callback.PayCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;

/**
 * The three interfaces let the browser layout report payment results, state changes and requests
 * to open another URL back to this screen.
 */
public class ZLJWebActivity extends NewBaseActivity<ActivityZljwebBinding> implements PayCallback , StateCallback , MessageCallback {
    /**
     * Extra keys read in handleExtras. The URL and title keys hold strings, and the other four
     * hold booleans.
     */
    public static final String BUNDLE_KEY_URL = "ZLJWeb.BUNDLE_KEY_URL";
    public static final String BUNDLE_KEY_TITLE = "ZLJWeb.BUNDLE_KEY_TITLE";
    public static final String BUNDLE_KEY_SHOW_BOTTOM_BAR = "ZLJWeb.BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public static final String BUNDLE_KEY_MESSAGE = "ZLJWeb.BUNDLE_KEY_MESSAGE";
    public static final String BUNDLE_KEY_SHARE = "ZLJWeb.BUNDLE_KEY_SHARE";
    public static final String BUNDLE_CHANGE_TITLE = "ZLJWeb.BUNDLE_CHANGE_TITLE";
    /** The hosts of the app's own pages. A link opens a web page only on these: the page gets the ZLJAPP bridge. */
    private static final List<String> APP_PAGE_HOSTS = Arrays.asList("shop.example", "app.example", "service.example",
            "mall.example", "shop.portal.example", "shop.community.example");
    /**
     * Set from BUNDLE_KEY_SHARE. It controls both the toolbar share icon and whether onRightClick
     * opens the share dialog.
     */
    private boolean showShare;
    private boolean changeTitle;
    /**
     * Built on the first share request and reused after that.
     */
    private BottomShareDialog shareDialog;
    protected ZLJChildBrowserLayout browserLayout;
    protected String url = null;
    protected String title = null;
    /**
     * Starts as true, but handleExtras overwrites it with getBoolean, which yields false when the
     * key is missing.
     */
    protected boolean showBottomBar = true;


    /**
     * When true, initViews limits the title to one line and reports message messageId as read.
     */
    private boolean showMessage = false;
    /**
     * Read from the "messageID" extra, and 1 when that extra is absent.
     */
    private int messageId;

    /**
     * Posts id and status 0 as a form to the letters endpoint for messageId, so messageId 7 goes
     * to /aapi/letters/7. The stored Cookie preference is sent as the session, the request is
     * tagged with this activity, and the success body is ignored.
     */
    private void markMessageRead() {
        FormBody formBody = new FormBody.Builder().add("id", String.valueOf(messageId))
                .add("status", "0")
                .build();
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString("Cookie"))
                .url("https://store.example/aapi/letters/" + messageId)
                .tag(this)
                .requestBody(formBody)
                .build()
                .execute(new BaseCallback<HttpResponse>(this,false) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {

                    }
                });
    }

    @Override
    public void onReset() {
        // A reset coming from the page closes this screen.
        finish();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (showShare) showShareDialog();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        title = extras.getString(BUNDLE_KEY_TITLE);
        url = extras.getString(BUNDLE_KEY_URL);
        showBottomBar = extras.getBoolean(BUNDLE_KEY_SHOW_BOTTOM_BAR);
        showMessage = extras.getBoolean(BUNDLE_KEY_MESSAGE, false);
        messageId = extras.getInt("messageID", 1);
        showShare = extras.getBoolean(BUNDLE_KEY_SHARE);
        this.changeTitle = extras.getBoolean(BUNDLE_CHANGE_TITLE);
    }

    public boolean getChangeTitle() {
        return changeTitle;
    }

    @Override
    protected void initViews() {
        browserLayout = getBinding().zljBrowserLayout;
        if (TextUtils.isEmpty(this.url)) {
            Uri uri = getIntent().getData();
            if (uri != null) this.url = SchemeRouter.getQueryParam(uri, "redirect_uri");
            if (URLUtil.isNetworkUrl(this.url) && !APP_PAGE_HOSTS.contains(Uri.parse(this.url).getHost())) this.url = "";
        }

        //如果redirect_uri为scheme，则跳转并finish
        if (SchemeRouter.openUriString(this, this.url)) {
            // Returning right after finish keeps the web view setup from running for a link that
            // was handed off.
            finish();
            return;
        }
        // Reached with an empty URL (none given, or blanked by the host check) or with a URL that
        // Patterns.WEB_URL rejects. The screen then shows an error toast and closes.
        if (TextUtils.isEmpty(this.url) || !Patterns.WEB_URL.matcher(this.url).matches()) {
            showToast("网络地址不正确");
            finish();
            return;
        }
        this.initWebView();

        if (showMessage) {
            titleText.setMaxLines(1);
            markMessageRead();
        }

        // A missing title falls back to a fixed default. With changeTitle set, the page's own
        // title replaces it once received.
        if (!StringUtil.isEmpty(title)) {
            this.setToolbarTitle(title);
        } else {
            this.setToolbarTitle("详情");
        }
        if (showShare) {
            showRightIcon(R.drawable.icon_share_gray);
        }

        // Routes the layout's events to the PayCallback, StateCallback and MessageCallback methods
        // below. Page share requests go to a separate JSData instance.
        browserLayout.setOnPayCallBack(this);
        browserLayout.setOnCloseCallBack(this);
        browserLayout.setOnOpenCallBackListener(this);
        browserLayout.setOnShareCallback(new JSData(this)::showShare);

        // The page is loaded with the user id added by UrlUtil. The share flow later reads the
        // live WebView URL rather than this one.
        browserLayout.loadUrlWithUserId(UrlUtil.urlAppendUserId(url));

        // The bridge is its own JSData instance, registered under the same ZLJAPP name that
        // onDestroy removes.
        if (browserLayout.getWebView() != null) {
            //使WebView声明App 的身份
            browserLayout.getWebView().addJavascriptInterface(new JSData(this), "ZLJAPP");
        }

        //隐藏ZLJBrowserLayout 的controller
        browserLayout.hideController();

        //监听标题变化， 如果设置自动变化标题则会动态更改标题。
        browserLayout.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // changeTitle is checked on every title the WebView reports, so the toolbar
                // follows page titles across in-page navigation.
                if (changeTitle) {
                    setToolbarTitle(title);
                }
            }
        });
    }


    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event event) {
    }

    protected void showShareDialog() {
        // The dialog and its listener are built once, and later calls only show it again.
        if (shareDialog == null) {
            shareDialog = new BottomShareDialog(new em.sang.com.allrecycleview.listener.ItemClickListener<BottomShareDialog.ShareItem>() {
                @Override
                public void onItemClick(int position, BottomShareDialog.ShareItem item) {
                    String shareTitle;
                    if (!TextUtils.isEmpty(title)) {
                        shareTitle = title;
                    } else {
                        shareTitle = "示例应用";
                    }

                    // Shares the page currently shown, which can differ from the first loaded URL
                    // after the user navigates.
                    String url = browserLayout.getWebView().getUrl();
                    String shareUrl;

                    // A staff account with staff.id 42 shares the URL with isShare 1 and staffId
                    // 42 added. Everyone else gets only isShare 1.
                    if (PreferenceUtils.getBoolean("isStaff")) {
                        shareUrl = UrlUtil.appendParams2Url(url, "isShare", "1", "staffId", String.valueOf(PreferenceUtils.getInt("staff.id")));
                    } else {
                        shareUrl = UrlUtil.appendParams2Url(url, "isShare", "1");
                    }

                    // Items are matched by display name. The QR code entry opens ShareCodeActivity
                    // with the title and URL, and the two WeChat entries share to moments or to a
                    // chat. Any other name does nothing.
                    if ("生成二维码".equals(item.name)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("codeTitle", shareTitle);
                        bundle.putString("shareUrl", shareUrl);
                        openActivity(ShareCodeActivity.class, bundle);
                    } else if ("朋友圈".equals(item.name)) {
                        // 微信朋友圈
                        WxUtil.getInstance(ZLJWebActivity.this)
                                .shareUrlToCircle(ZLJWebActivity.this, shareUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle);
                    } else if ("微信".equals(item.name)) {
                        // 微信朋友
                        WxUtil.getInstance(ZLJWebActivity.this)
                                .shareUrlToPerson(ZLJWebActivity.this, shareUrl, TextUtils.isEmpty(shareTitle) ? "热门活动" : shareTitle);
                    }
                }
            });
        }
        shareDialog.showSafely(getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the WebView favicon database in a private app directory named icons.
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath());
    }

    @Override
    protected void onDestroy() {
        // Detaches the ZLJAPP bridge and destroys the WebView. Nulling browserLayout makes the
        // guards in onPause and onResume skip any later calls.
        if (browserLayout != null && browserLayout.getWebView() != null) {
            browserLayout.getWebView().removeJavascriptInterface("ZLJAPP");
            browserLayout.getWebView().destroy();
        }
        browserLayout = null;
        super.onDestroy();
    }


    @Override
    public void onToggle(boolean isVisible) {
    }

    @Override
    public void onCharge(String charge) {

    }

    @Override
    public void onFailed() {
        showCustomToast("支付失败！");
    }

    @Override
    protected void onPause() {
        if (browserLayout != null && browserLayout.getWebView() != null) {
            // Forwards the lifecycle pause to the WebView, and onResume below forwards the resume,
            // both guarded against a layout already torn down.
            browserLayout.getWebView().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (browserLayout != null && browserLayout.getWebView() != null) {
            browserLayout.getWebView().onResume();
        }
        super.onResume();
    }

    private void initWebView() {
    }

    @Override
    public void onMessage(String url) {
        // Opens another instance of this screen with only the URL set. The new screen therefore
        // gets the default title, no share icon, showBottomBar false and no message marking.
        Bundle bundle = new Bundle();
        bundle.putString(ZLJWebActivity.BUNDLE_KEY_URL, url);
        openActivity(ZLJWebActivity.class, bundle);
    }
}
