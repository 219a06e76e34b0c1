/*
 * Hosts a smart-home web page in the inherited browser layout, using an access token from the
 * extras that is written into WebView cookies, and exposes a JavaScript bridge named appBridge.
 * After the browser is set up, a notice dialog is shown. Confirming it queries the payment service
 * for a reward page, which is offered in a second dialog and loaded into the WebView if accepted.
 * onPause and onResume track whether the user left the screen, and on return the page is reloaded
 * and the payment check runs again. Back navigation walks the WebView history before closing.
 */
package com.melvidex.everyenjoy.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.model.MyPayResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.UserBean;
import com.melvidex.everyenjoy.util.CloudJsData;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能家居 WebView 页
 */
public class SmartHomeActivity extends WebActivity {

    /**
     * Extras key read in handleExtras for the token used in the cookies and in the receipt
     * request.
     */
    public static final String KEY_TOKEN = "BUNDLE_KEY_TOKEN";
    private String accessToken;
    private MaterialDialog payDialog;
    /**
     * Set in onPause when checkPayOnResume is true, and consumed once in onResume.
     */
    private boolean waitingForPay;
    private Handler handler;
    private Runnable reloadRunnable;
    /**
     * Cleared by openPayUrl so the next pause and resume, such as one caused by the pay page
     * launching another app, neither sets waitingForPay nor reloads. onResume sets it back to true
     * at the end of every resume.
     */
    private boolean checkPayOnResume = true;

    /**
     * Looks up the signed-in user by the stored userId and the default plot (isDefault=1) in the
     * per-user plots database; with no default plot nothing is sent. The request carries the
     * token, the plot id as gardenId and the user's mobile number.
     */
    private void checkPayReceipts() {
        List<UserBean> users = DbHelper.getDefaultDatabase().query(UserBean.class, "id=" + PreferenceUtils.getInt2("userId"));
        UserBean userBean = users.get(0);
        List<PlotsResult> plots = DbHelper.openNamedDatabase(SmartHomeActivity.this, AppConstants.userPlotsKey)
                .query(PlotsResult.class, "isDefault=1");
        if (plots.size() == 0) return;
        LogUtils.logInfo("access_token : " + accessToken);
        LogUtils.logInfo("gardenId : " + plots.get(0).getId());
        LogUtils.logInfo("phone : " + userBean.getMobile());
        HttpClient.with(this).url("https://api.example/aapi/getReceiptPayedList")
                .addParam("access_token", accessToken)
                .addParam("gardenId", String.valueOf(plots.get(0).getId()))
                .addParam("phone", userBean.getMobile())
                .build().execute(new BaseCallback<MyPayResult>(this, this) {
                    @Override
                    public void onSuccess(final MyPayResult result, int id) {
                        // A dialog appears only when state is 1 and a non-empty pay page URL came
                        // back; any other answer is silent.
                        if (result.state == 1) {
                            if (result.payPage != null && !TextUtils.isEmpty(result.payPage.url)) {
                                new AlertDialog.Builder(SmartHomeActivity.this)
                                        .setMessage("您今天有一份缴费奖励，是否领取？（若已领取，请忽略）")
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .setPositiveButton("领取", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Accepting loads the reward page in this WebView
                                                // through openPayUrl.
                                                openPayUrl(result.payPage.url);
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });
    }

    /**
     * Sets two cookies on home.example, the access token and an access type marker, then flushes
     * them with CookieSyncManager so the WebView sends them with its requests.
     */
    private void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);

        cm.setCookie("home.example", "access_token=" + accessToken);
        cm.setCookie("home.example", "access_type=everyEnjoy");
        CookieSyncManager.getInstance().sync();
    }

    private void openPayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Suppresses the reload-on-return logic for the next pause; see checkPayOnResume.
        checkPayOnResume = false;
        browserLayout.loadUrl(url);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // super runs first so the base class handles its own extras; a missing key leaves
        // accessToken null.
        accessToken = extras.getString(KEY_TOKEN);
    }

    @Override
    public void hideKeyboardAndFinish() {
        finish();
    }

    @Override
    public void onBrowserInit() {
        super.onBrowserInit();
        syncCookies(this);
        showRightText("关闭");
        // The right-hand 关闭 button steps back one page while there is WebView history, and closes
        // the screen only from the first page.
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (browserLayout.canGoBack()) {
                    browserLayout.goBack();
                } else {
                    finish();
                }
            }
        });
        // Exposes CloudJsData to page scripts as window.appBridge; onDestroy removes it under the
        // same name.
        browserLayout.getWebView().addJavascriptInterface(new CloudJsData(this), "appBridge");
        browserLayout.getWebView().setWebViewClient(new WebViewClient() {
            /**
             * 页面加载结束调用
             *
             * @param view webView
             * @param url 加载的URL
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                browserLayout.setmLoadUrl(url);
            }

            // 证书校验失败时停止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            // 设置点链接在当前Webview打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!(url.startsWith("http") || !url.contains("://"))) {
                    if (!SchemeRouter.openUriString(SmartHomeActivity.this, url)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        if (getPackageManager() == null || intent.resolveActivity(getPackageManager()) == null) {
                            LogUtils.logInfo("baidu baidu baidu");
                        } else {
                            startActivity(intent);
                            LogUtils.logInfo("baidu baidu");
                        }
                        return true;
                    }
                } else {
                    final Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "http://home.example");
                    view.loadUrl(url, extraHeaders);
                }
                // Every path returns true, so the WebView never loads a URL by itself; loading
                // always goes through view.loadUrl above.
                LogUtils.logInfo("SmartHomeUrl : " + ((TextUtils.isEmpty(url)) ? "null" : url));
                return true;
            }
        });

        // The receipt check starts only after this notice is confirmed with 确定.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("缴费前请仔细核对缴费房间及缴费金额，需要发票请联系物业")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkPayReceipts();
                    }
                }).show();

    }

    @Override
    public void onBackPressed() {
        if (browserLayout.canGoBack()) {
            browserLayout.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (browserLayout != null) {
            if (browserLayout.getWebView() != null) {
                //移除js映射文件
                browserLayout.getWebView().removeJavascriptInterface("appBridge");
                // The WebView is destroyed before browserLayout is nulled, and the pending reload
                // runnable is removed below so it cannot call loadUrl on the null layout.
                browserLayout.getWebView().destroy();
            }
        }
        browserLayout = null;
        super.onDestroy();
        if (handler != null && reloadRunnable != null) {
            handler.removeCallbacks(reloadRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView cannot go back, super.onKeyDown lets the press reach onBackPressed,
        // whose own canGoBack check then falls through to closing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (browserLayout.canGoBack()) {//进行回退操作
                browserLayout.goBack();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause while checkPayOnResume is true counts as leaving, for example switching to a
        // payment app.
        if (checkPayOnResume)
            waitingForPay = true;
        LogUtils.logInfo("onPause pay");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.logInfo("onResume pay");
        // Both flags must hold; a return after openPayUrl has checkPayOnResume false and skips the
        // reload.
        if (waitingForPay && checkPayOnResume) {
            // The handler and runnable are created once and reused on later returns.
            if (handler == null) {
                handler = new Handler();
                reloadRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Reloads the page held in the inherited url field, closes payDialog if it
                        // is showing and repeats the receipt check.
                        browserLayout.loadUrl(url);
                        LogUtils.logInfo("loadUrl pay");
                        if (payDialog != null && payDialog.isShowing())
                            payDialog.dismiss();
                        checkPayReceipts();
                    }
                };
            }
            // Posted rather than run inline, so the reload happens after onResume returns.
            handler.post(reloadRunnable);
            waitingForPay = false;
        }
        checkPayOnResume = true;
    }
}
