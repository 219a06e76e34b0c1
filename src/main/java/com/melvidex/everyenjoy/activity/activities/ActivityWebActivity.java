/*
 * Shows an activity detail page in an embedded browser with a signup button under it. On start it
 * takes the activity id from the extras or the deep-link query, then asks the server for the
 * activity status using the default plot's ids. That reply sets the button state and title, then
 * loads the returned page URL. The button opens a confirm dialog that runs the page's vote()
 * script. The signup POST itself starts when the ZLJAPP JavaScript bridge reports onSuccess. The
 * signingUp and needsRefresh flags are shared between these callbacks, the event handler and
 * onResume.
 */
package com.melvidex.everyenjoy.activity.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.callback.MessageCallback;
import com.melvidex.everyenjoy.activity.callback.StateCallback;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityActivityWebBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.http.builder.PostRequest;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.activities.CheckActivityResult;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;
import com.melvidex.everyenjoy.util.web.WebJsBridge;
import com.melvidex.everyenjoy.widget.ZLJChildBrowserLayout;
import com.melvidex.everyenjoy.widget.bottommenu.BottomShareDialog;
import com.melvidex.everyenjoy.zljpay.callback.PayCallback;

import java.util.List;

public class ActivityWebActivity extends NewBaseActivity<ActivityActivityWebBinding>
        implements PayCallback, StateCallback, MessageCallback {

    /**
     * Set from the binding in initViews and set to null in onDestroy after its WebView is
     * destroyed.
     */
    ZLJChildBrowserLayout browserLayout;

    private String activityId;
    Button signupButton;
    private String title;
    private String targetUri;
    /**
     * True when the server reports the activity closed or a non-zero state code, or after a
     * successful signup; it follows the button's disabled state.
     */
    private boolean ended;
    /**
     * Set by event code 40200 and cleared the next time onResume runs, so a page refresh happens
     * at most once per resume.
     */
    private boolean needsRefresh;
    /**
     * Guards signUp against overlapping requests; reset on failure and on success.
     */
    private boolean signingUp;

    /**
     * Comes only from the deep-link query; signUp sends it only when it is non-empty.
     */
    private String staffId;

    @Override
    protected void handleExtras(Bundle bundle) {
        // The "id" extra takes precedence; the deep-link query is read only when this is empty.
        activityId = bundle.getString("id");
    }

    @Override
    protected void initViews() {
        browserLayout = getBinding().webView;
        signupButton = getBinding().button;
        signupButton.setOnClickListener(new SafeClickListener(this::onSignupClick));
        // A deep-link launch carries no extras, so the id and the optional staffId are read from
        // the URI's query instead.
        if (TextUtils.isEmpty(activityId)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                activityId = SchemeRouter.getQueryParam(uri, "id");
                staffId = SchemeRouter.getQueryParam(uri, "staffId");
                LogUtils.log("staffId : " + staffId);
            }
        }
        // The status request goes out before the browser handlers are registered, but the page URL
        // is only loaded in its reply, so the handlers are in place first.
        checkActivityStatus();
        // Links in the mini scheme go to handleSchemeUrl, which claims only those whose host
        // contains "activitycomments".
        browserLayout.registerSchemeHandler(getResources().getString(R.string.mini_scheme), this::handleSchemeUrl);
        browserLayout.hideController();
        browserLayout.setOnPayCallBack(this);
        browserLayout.setOnCloseCallBack(this);
        browserLayout.setOnOpenCallBackListener(this);
        // A separate bridge with a null listener is used only for share requests from the browser.
        browserLayout.setOnShareCallback(new WebJsBridge(this, null)::showShare);
        if (browserLayout.getWebView() != null) {
            // The bridge registered as "ZLJAPP" is the only caller of signUp in this class; its
            // failure callback does nothing.
            browserLayout.getWebView().addJavascriptInterface(new WebJsBridge(this, new WebJsBridge.PostResultListener() {
                @Override
                public void onSuccess() {
                    // signUp shows loading, reads the database and later updates views, so it is
                    // moved onto the UI thread.
                    runOnUiThread(() -> signUp());
                }

                @Override
                public void onFailed() {

                }
            }), "ZLJAPP");
        }
        //通过评论页链接打开时直接进入评论页
        if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getHost())
                && getIntent().getData().getHost().contains("activitycomments")) {
            // Opens the comments screen on top; the activity page still loads behind it through
            // checkActivityStatus.
            openCommentsActivity();
        }
    }

    private void signUp() {
        //防止重复点击报名
        if (signingUp) {
            return;
        }
        signingUp = true;
        showLoading();
        // Takes the plot marked isDefault=1 and assumes at least one such row, because get(0) on
        // an empty list throws IndexOutOfBoundsException.
        List<PlotsResult> plots = DbHelper.openNamedDatabase(this, AppConstants.USER_PLOTS_KEY).query(PlotsResult.class, "isDefault=1");
        PlotsResult plot = plots.get(0);
        PostRequest request = HttpClient.post(this).url("https://shop.example/aapi/activity/" + activityId)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"));
        // The id goes both in the URL path and as a parameter; roomId is the default plot's room,
        // for example room 12 is sent as "12".
        request.addParam("id", activityId).addParam("roomId", String.valueOf(plot.getRoomId()));
        if (!TextUtils.isEmpty(staffId)) {
            request.addParam("staffId", staffId);
        }
        request.build()
                .execute(new BaseCallback<HttpResponse>(this, false, this) {
                    @Override
                    protected void onFailed(int statusCode, String message, HttpResponse result) {
                        // Clearing the flag lets the user try again; onSuccess clears it through
                        // onSignupSuccess instead.
                        showErrorToast("报名失败");
                        signingUp = false;
                    }

                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        onSignupSuccess();
                    }
                });
    }

    private void onSignupClick(View view) {
        showSignupConfirm();
    }


    /**
     * Returns true only for mini-scheme URLs whose host contains "activitycomments", after opening
     * the comments screen; any other URL returns false.
     */
    private boolean handleSchemeUrl(String url) {
        Uri uri = Uri.parse(url);
        if (getResources().getString(R.string.mini_scheme).equals(uri.getScheme())) {
            if (!TextUtils.isEmpty(uri.getHost()) && uri.getHost().contains("activitycomments")) {
                openCommentsActivity();
                return true;
            }
        }
        return false;
    }

    private void onVoteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The confirm only runs the page's vote() function; the page must define it.
        browserLayout.getWebView().loadUrl("javascript:vote()");
    }

    private void onShareItemClick(int position, BottomShareDialog.ShareItem item) {
        // Builds the share link from the page currently shown, not from targetUri, and always adds
        // isShare=1. Staff users also get a staffId taken from the stored staff.id.
        String url = browserLayout.getWebView().getUrl();
        if (PreferenceUtils.getBoolean3("isStaff")) {//员工标识也要分享出去
            url = UrlUtil.appendParams2Url(url, "isShare", "1", "staffId",String.valueOf(PreferenceUtils.getInt2("staff.id")));
        } else {
            url = UrlUtil.appendParams2Url(url, "isShare", "1");
        }
        // Chooses the share target by the item's display name; an unmatched name does nothing. A
        // missing title falls back to "热门活动".
        if ("生成二维码".equals(item.name)) {
            Bundle bundle = new Bundle();
            bundle.putString("codeTitle", title);
            bundle.putString("shareUrl", url);
            openActivity(ShareCodeActivity.class, bundle);
        } else if ("朋友圈".equals(item.name)) {
            WxUtil.getInstance(this).shareUrlToCircle(this, url, TextUtils.isEmpty(title) ? "热门活动" : title);
        } else if ("微信".equals(item.name)) {
            WxUtil.getInstance(this).shareUrlToPerson(this, url, TextUtils.isEmpty(title) ? "热门活动" : title);
        }
    }

    //报名成功
    private void onSignupSuccess() {
        showToast("报名成功");
        // Disabling the button and marking the activity ended keeps a second signup from starting
        // from this screen.
        signupButton.setEnabled(false);
        signupButton.setText("已报名");
        ended = true;
        signingUp = false;
        refreshPageData();
    }

    private void refreshPageData() {
        // Asks the loaded page to reload its own data by calling its getData() function.
        browserLayout.getWebView().loadUrl("javascript:getData()");
    }

    private void checkActivityStatus() {
        // Uses the same default-plot lookup as signUp, with the same need for at least one row.
        List<PlotsResult> plots = DbHelper.openNamedDatabase(this, AppConstants.USER_PLOTS_KEY).query(PlotsResult.class, "isDefault=1");
        PlotsResult plot = plots.get(0);
        HttpClient.get(this).addHeader("Cookie", PreferenceUtils.getString2("Cookie")).
                url("https://shop.example/aapi/checkActivity/" + activityId).
                addParam("gardenId", String.valueOf(plot.getId())).
                addParam("roomId", String.valueOf(plot.getRoomId())).
                addParam("loginUserId", String.valueOf(PreferenceUtils.getInt2("userId"))).
                addParam("id", activityId)
                .build().execute(new BaseCallback<CheckActivityResult>(this, this) {
            @Override
            public void onSuccess(CheckActivityResult result, int id) {
                // isClose=1 always ends it and shows "已结束"; otherwise state.code decides. For
                // example, code 0 keeps the button enabled with state.desc as text, and code 3
                // disables it showing state.desc.
                ended = result.isClose == 1 || result.state.code != 0;
                signupButton.setText(result.isClose == 1 ? "已结束" : result.state.desc);
                signupButton.setEnabled(!ended);
                // Without activeData no page is loaded and title stays unset, so sharing uses its
                // fallback title.
                if (result.activeData != null) {
                    title = TextUtils.isEmpty(result.activeData.name) ? "活动详情" : result.activeData.name;
                    setToolbarTitle(title);
                    targetUri = result.activeData.targetUri;
                    // Room id of the default plot is passed along with the page URL.
                    browserLayout.loadUrlWithRoomId(targetUri, String.valueOf(plot.getRoomId()));
                }
                // The share icon appears after any successful status reply, even when no page was
                // loaded.
                showRightIcon(R.drawable.icon_share_gray);
            }
        });
    }


    private void openCommentsActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("key.bundle.activityId", activityId);
        openActivity(ActivityCommentsActivity.class, bundle);
    }

    @Override
    public void onReset() {
        finish();
    }

    @Override
    public void onCharge(String sysScore) {

    }

    @Override
    public void onToggle(boolean visible) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void onRightClick() {
        // Item clicks in the share sheet go to onShareItemClick.
        BottomShareDialog dialog = new BottomShareDialog(this::onShareItemClick);
        dialog.showSafely(getSupportFragmentManager());
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleEvent(Event event) {
        // Only code 40200 matters; the refresh waits for onResume so the page reloads when this
        // screen is visible again.
        if (event.getCode() == 40200) {
            needsRefresh = true;
        }
    }


    public void showSignupConfirm() {
        LogUtils.log("onEnter : ");
        // Confirming runs onVoteConfirmed; cancelling only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确认现在报名吗？")
                .setPositiveButton("确定", (dialog, which) -> onVoteConfirmed(dialog, which))
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();

    }

    @Override
    protected void onDestroy() {
        if (browserLayout != null) {

            if (browserLayout.getWebView() != null) {
                // The JavaScript interface is removed before the WebView is destroyed, so the page
                // can no longer call the bridge.
                browserLayout.getWebView().removeJavascriptInterface("ZLJAPP");
                browserLayout.getWebView().destroy();
            }

        }
        browserLayout = null;
        super.onDestroy();
    }



    @Override
    public void onFailed() {
        showToast("支付失败！");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the embedded browser's history and leaves the activity only when there
        // is nothing to go back to.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (browserLayout.canGoBack()) {
                browserLayout.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            refreshPageData();
        }

    }

    @Override
    public void onMessage(String message) {
        // Opens the message as a URL in ZLJWebActivity with sharing enabled.
        Bundle bundle = new Bundle();
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", message);
        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
        openActivity(ZLJWebActivity.class, bundle);
    }


}
