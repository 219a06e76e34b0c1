/*
 * Shows a web page in a vertical stack: a thin progress bar on top, a MyWebView that takes the
 * remaining height, and a bar at the bottom with back, forward, refresh and open-in-another-app
 * buttons. Every navigation the page asks for goes through handleUrl, which records it in
 * urlHistory and always returns true, so the WebView never follows a link by itself. URLs
 * recognized by ShouxinerUtil go to an IShouxinerParser that calls back into this layout's
 * IShouxinerFunction methods. Other URLs go to a handler registered for their scheme, then to
 * UrlUtil.handleCustomUrl, whose success path loads ordinary URLs with the user id appended. The
 * IShouxinerFunction methods pass page commands to callbacks set by the host screen.
 */
package com.melvidex.everyenjoy.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.ZLJWebActivity;
import com.melvidex.everyenjoy.activity.callback.AddressCallback;
import com.melvidex.everyenjoy.activity.callback.MessageCallback;
import com.melvidex.everyenjoy.activity.callback.StateCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.SystemUtils;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.zljpay.FunctionResult;
import com.melvidex.everyenjoy.zljpay.IAsyncComplete;
import com.melvidex.everyenjoy.zljpay.IShouxinerFunction;
import com.melvidex.everyenjoy.zljpay.IShouxinerParser;
import com.melvidex.everyenjoy.zljpay.ShouxinerUtil;
import com.melvidex.everyenjoy.zljpay.callback.PayCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class ZLJBrowserLayout extends LinearLayout implements IShouxinerFunction {
    /**
     * URL SCHEME 监听接口
     */
    public interface UrlSchemeHandler {
        /**
         * 处理URL SCHEME
         * @param url url地址
         * @return 返回true表示已经处理，不再继续其他URL SCHEME处理。否则返回false。
         */
        boolean handleUrl(String url);
    }

    /**
     * Kept from construction and used to inflate the child views and to start every outside
     * activity this layout launches.
     */
    private Context context = null;

    private MyWebView webView = null;

    private View controllerView = null;

    private ImageButton backButton = null;

    private ImageButton forwardButton = null;

    private ImageButton goButton = null;

    /**
     * 刷新
     */
    private ImageButton refreshButton = null;
    private ProgressBar progressBar = null;

    /**
     * 5px
     */
    private int progressHeight = 5;


    /**
     * Set by the host through setWebViewClient but never installed on the WebView; the internal
     * client forwards only onPageFinished and shouldOverrideUrlLoading to it.
     */
    protected WebViewClient webViewClient;
    /**
     * Only onReceivedTitle is forwarded here; progress updates stay inside this layout.
     */
    protected WebChromeClient webChromeClient;

    /**
     * 是否初始化成功
     */
    public boolean initialized = false;
    /**
     * Passed unchanged to UrlUtil.handleCustomUrl for each URL that no scheme handler claims.
     */
    private StateCallbacks customUrlSource;

    public ZLJBrowserLayout(Context context) {
        super(context);
        init(context);
    }

    public ZLJBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order of addView calls fixes the vertical order: progress bar, then web view, then
     * controller. schemeHandlers must exist before any page loads, because handleUrl reads its
     * size without a null check.
     */
    private void init(Context context) {
        this.context = context;

        this.setOrientation(LinearLayout.VERTICAL);
        this.urlHistory = new ArrayList<String>();

        // Inflated with a null parent, so the size comes from the addView call below rather than
        // from the layout file.
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        // COMPLEX_UNIT_PX returns the value unchanged, so the bar is exactly progressHeight pixels
        // tall (5 px), whatever the screen density.
        addView(progressBar,
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, progressHeight, getResources().getDisplayMetrics()));


        webView = new MyWebView(context);
        webView.requestFocus();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        applyWebSettings();

        // URL SCHEME处理集合
        schemeHandlers = new ArrayMap<>();


        LayoutParams lp;

        // Zero height with weight 1 makes the web view fill whatever height the progress bar and
        // controller leave.
        lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        addView(webView, lp);

        webView.setWebChromeClient(new WebChromeClient() {

            // The bar's maximum is 100, so the page progress maps directly onto it; at 100 the bar
            // is hidden until the next load reports less.
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // An empty title does not overwrite the last non-empty one, but the host chrome
                // client still receives it.
                if (!TextUtils.isEmpty(title))
                    webTitle = title;

                if (webChromeClient != null)
                    webChromeClient.onReceivedTitle(view, title);
            }
        });


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // currentUrl changes only when a page finishes loading, so the refresh and open
                // buttons act on the last fully loaded page.
                currentUrl = url;
                if (webViewClient != null) {
                    webViewClient.onPageFinished(view, url);
                }
            }

            // Both shouldOverrideUrlLoading overloads end in handleUrl, so the request and string
            // forms of a navigation are treated the same.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    return handleUrl(view, url);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }


        });

        // controller
        final LayoutInflater mInflater = LayoutInflater.from(context);
        controllerView = mInflater.inflate(R.layout.browser_controller, null);
        backButton = (ImageButton) controllerView
                .findViewById(R.id.browser_controller_back);
        forwardButton = (ImageButton) controllerView
                .findViewById(R.id.browser_controller_forward);
        goButton = (ImageButton) controllerView
                .findViewById(R.id.browser_controller_go);

        refreshButton = (ImageButton) controllerView
                .findViewById(R.id.browser_controller_refresh);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canGoBack()) {
                    goBack();
                }
            }
        });

        forwardButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canGoForward()) {
                    goForward();
                }
            }
        });

        refreshButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The URL goes through UrlUtil.urlAppendUserId twice: once here and once inside
                // loadUrlWithUserId.
                loadUrlWithUserId(UrlUtil.urlAppendUserId(currentUrl));
            }
        });

        goButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (SystemUtils.isEmpty(currentUrl))
                    return;
                // Hands the last finished page to whichever app handles ACTION_VIEW for that URI;
                // nothing happens while no page has finished.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(currentUrl));
                ZLJBrowserLayout.this.context.startActivity(intent);
            }
        });

        addView(controllerView, ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Set only after every child view is built; onKeyDown consumes all keys while this is
        // false.
        initialized = true;
    }

    /**
     * The settings every page here needs. The layout applies them when it is built; a screen may
     * apply them again after changing some.
     */
    public void applyWebSettings() {
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // LOAD_NO_CACHE makes every page and resource come from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public void setChangedUrl() {
    }

    /**
     * Keys are compared with Uri.getScheme exactly as written in the URL, and registering the same
     * scheme again replaces the earlier handler.
     */
    public void registerSchemeHandler(String scheme, UrlSchemeHandler listener) {
        schemeHandlers.put(scheme, listener);
    }

    /**
     * WebView URL SCHEME处理集合
     */
    private Map<String, UrlSchemeHandler> schemeHandlers;

    private String webTitle;


    /**
     * Grows by one entry for every URL handleUrl sees, duplicates included, and is replaced only
     * in close when a close callback is set.
     */
    private List<String> urlHistory;

    private String currentUrl;

    /**
     * Returns true on every path, so the WebView never navigates on its own; ordinary links load
     * only through view.loadUrl in onSuccess below.
     */
    private boolean handleUrl(final WebView view, final String url) {
        if (urlHistory == null)
            urlHistory = new ArrayList<>();

        urlHistory.add(url);
        /****
         * 添加url处理方式。
         */
        LogUtils.logDebug("ZLJBrowserLayout url -> " + url);
        if (ShouxinerUtil.isShouxiner(url)) {
            IShouxinerParser parser = IShouxinerParser.Factory.newInstance();
            parser.setFunctionImpl(this);
            parser.execute(url);
            return true;
        } else {
            Uri uri = Uri.parse(url);

            // Falls through to UrlUtil when the map is empty, when the scheme has no handler, or
            // when the handler returns false. For example, a "myapp:" link whose handler returns
            // true stops here. The order of tests keeps get from being called for a missing key.
            if (schemeHandlers.size() == 0
                    || !schemeHandlers.containsKey(uri.getScheme())
                    || !schemeHandlers.get(uri.getScheme()).handleUrl(url)) {
                UrlUtil.handleCustomUrl(context, customUrlSource, url, new UrlUtil.CustomUrlHandler() {

                    @Override
                    public void onSuccess(String url, boolean isScheme) {
                        // Scheme URLs are left alone on success; only ordinary URLs are reloaded
                        // in this view with the user id appended.
                        if (!isScheme) {
                            String changedUrl = UrlUtil.urlAppendUserId(url);
                            view.loadUrl(changedUrl);
                        }
                    }

                    @Override
                    public void onFailed(String url, boolean isScheme) {
                        // Only a failed scheme URL is offered to another app; a failed ordinary
                        // URL is dropped.
                        if (!isScheme) {
                            return;
                        }
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            // resolveActivity keeps startActivity from being called when no
                            // installed app handles the URI; the catch covers a start that fails
                            // anyway.
                            if (context.getPackageManager() != null && intent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(intent);
                                LogUtils.logInfo("baidu baidu");
                            } else {
                                LogUtils.logInfo("baidu baidu baidu");
                            }
                        } catch (ActivityNotFoundException e) {
                            ToastProxy.showToast2("程序未安装");
                        }
                    }
                }, false);
            }
        }

        // The host client hears of every URL after this layout has handled it, and its return
        // value is ignored.
        if (webViewClient != null) {
            webViewClient.shouldOverrideUrlLoading(view, url);
        }

        return true;
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public boolean canGoForward() {
        if (webView != null) {
            return webView.canGoForward();
        }
        return false;
    }


    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public MyWebView getWebView() {
        if (webView != null)
            return webView;
        return null;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView != null) {
            webView.goForward();
        }
    }

    // 隐藏控制栏
    public void hideController() {
        controllerView.setVisibility(View.GONE);
    }

    public void loadUrlWithUserId(String url) {
        webView.loadUrl(UrlUtil.urlAppendUserId(url));
    }

    /**
     * Back with page history goes back one page and consumes the key; other keys, and Back with no
     * history, go to the default handling once initialized.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            Log.e("tingzhi","返回前一个页面");
            webView.goBack();

            return true;
        }
        if (!initialized) {
            Log.e("tingzhi","tingzhi");
            return true;
        }
        Log.e("tingzhi","333333333333333");
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Holds only the latest callback from submitPayOrder. It is not cleared after notifyPayResult
     * fires it, so a second result reaches the same callback.
     */
    private IAsyncComplete<FunctionResult> payResultCallback;

    /**
     * History is cleared only when closeCallBack is set; without it, close only logs.
     */
    @Override
    public void close(String cmdSeq) {
        LogUtils.logDebug("webFunction -> close");
        for (String url : urlHistory){
        }
        if (closeCallBack != null) {
            closeCallBack.onReset();
            urlHistory = new ArrayList<>();
        }
    }

    @Override
    public void execJavascript(String jsStr) {
        if (jsStr != null) {
            try {
                // On KitKat and later the script runs through evaluateJavascript with no result
                // callback. Older versions load it as a javascript: URL through loadUrlWithUserId,
                // which first passes it through urlAppendUserId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:" + jsStr, null);
                } else {
                    loadUrlWithUserId("javascript:" + jsStr);
                }
            }catch (NullPointerException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports result code 0 to the page whether or not an open callback is set; callback must not
     * be null.
     */
    @Override
    public void open(String cmdSeq, String uri, IAsyncComplete<FunctionResult> callback) {
        LogUtils.logDebug("webFunction -> open");
        if (openCallBack != null) {
            openCallBack.onMessage(uri);
        }
        callback.onComplete(new FunctionResult(0));
    }

    /**
     * Opens the URL in a new ZLJWebActivity, passing it in the extras under the key
     * "ZLJWeb.BUNDLE_KEY_URL".
     */
    public void openWebActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", url);
        Intent intent = new Intent(context, ZLJWebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void loadUrlWithRoomId(String url, String roomId) {
        url = UrlUtil.urlAppendUserId(url);

        if (!StringUtil.isEmpty(roomId))
            url += (url.contains("?") ? "&" : "?") + "roomId=" + roomId;

        webView.loadUrl(url);
    }


    public void notifyPayResult(FunctionResult result) {
        if (payResultCallback != null) {
            payResultCallback.onComplete(result);
        }
    }

    public void showController() {
        controllerView.setVisibility(View.VISIBLE);
    }

    /**
     * The close callback also receives title-bar visibility changes through onToggle.
     */
    protected StateCallback closeCallBack;
    protected MessageCallback openCallBack;
    protected AddressCallback shareCallBack;
    protected PayCallback payCallBack;

    public void setOnCloseCallBack(StateCallback onCloseCallBack) {
        this.closeCallBack = onCloseCallBack;
    }
    public void setOnOpenCallBackListener(MessageCallback onOpenCallBackListener) {
        this.openCallBack = onOpenCallBackListener;
    }
    public void setOnPayCallBack(PayCallback onPayCallBack) {
        this.payCallBack = onPayCallBack;
    }
    public void setOnShareCallback(AddressCallback onShareCallback) {
        this.shareCallBack = onShareCallback;
    }

    @Override
    public void setTitleBarText(String cmdSeq, String title, IAsyncComplete<FunctionResult> callback) {

    }

    /**
     * The page is told the command succeeded (code 0, empty message) before the visibility change
     * reaches the host.
     */
    @Override
    public void setTitleBarVisible(String cmdSeq, Boolean isVisible, IAsyncComplete<FunctionResult> callback) {
        LogUtils.logDebug("webFunction -> visible");
        callback.onComplete(new FunctionResult(0, ""));
        if (closeCallBack != null){
            closeCallBack.onToggle(isVisible);
        }
    }

    /**
     * Only stored; the layout's own chrome client stays installed and forwards titles to this one.
     */
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        this.webChromeClient = webChromeClient;
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    /**
     * Share requests reach the host through AddressCallback.onAddressChosen, passing title, image
     * and link unchanged.
     */
    @Override
    public void showShare(String title, String imageUrl, String url) {
        if (shareCallBack != null) {
            shareCallBack.onAddressChosen(title, imageUrl, url);
        }
    }

    /**
     * The callback is stored before the charge is checked so that notifyPayResult can answer
     * later. An empty charge calls onFailed and any other value calls onCharge. With no pay
     * callback set, nothing runs and the stored callback waits.
     */
    @Override
    public void submitPayOrder(String charge, IAsyncComplete<FunctionResult> callback) {
        LogUtils.logDebug("onPay123 -> 支付");
        this.payResultCallback = callback;
        if (payCallBack != null){
            if (StringUtil.isEmpty(charge))
                payCallBack.onFailed();
            else
                payCallBack.onCharge(charge);
        }
    }
}
