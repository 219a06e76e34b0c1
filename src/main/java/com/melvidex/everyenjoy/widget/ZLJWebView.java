/*
 * Sets up its own web settings in the constructor and installs an internal WebViewClient through
 * super.setWebViewClient. That client sends URLs recognized by ShouxinerUtil to an
 * IShouxinerParser that calls back into this view, swallows "tel:" links, and lets every other URL
 * load normally. Of the IShouxinerFunction methods, only execJavascript has a body.
 */
package com.melvidex.everyenjoy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.zljpay.FunctionResult;
import com.melvidex.everyenjoy.zljpay.IAsyncComplete;
import com.melvidex.everyenjoy.zljpay.IShouxinerFunction;
import com.melvidex.everyenjoy.zljpay.IShouxinerParser;
import com.melvidex.everyenjoy.zljpay.ShouxinerUtil;

@SuppressLint("SetJavaScriptEnabled")
public class ZLJWebView extends WebView implements IShouxinerFunction {


    public static final String WXPAY_RESULT_ACTION = "com.melvidex.everyenjoy.widget.WebView.ShouxinerWebView.wxpay_result";

    private IAsyncComplete<FunctionResult> payCallback;
    private Context context;

    /**
     * Passes the platform webViewStyle attribute as the default style; the two-argument form
     * passes 0 instead.
     */
    public ZLJWebView(Context context) {
        this(context, null, android.R.attr.webViewStyle);
    }

    public ZLJWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * configureSettings runs before context is stored, which works because it never reads that
     * field.
     */
    public ZLJWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // --------使webView支持JavaScript------
        configureSettings();
        this.context = context;
    }

    /**
     * Unlike the browser layout's LOAD_NO_CACHE, this view uses LOAD_DEFAULT with database, DOM
     * storage and app cache enabled. The app cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes.
     */
    private void configureSettings() {
        getSettings().setJavaScriptEnabled(true);
        // Any Throwable from setUseWideViewPort is printed and setup continues with the remaining
        // settings.
        try {
            getSettings().setUseWideViewPort(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        getSettings().setPluginState(WebSettings.PluginState.ON);

        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getSettings().setDatabaseEnabled(true);
            // On KitKat and later the view draws with a software layer instead of hardware
            // acceleration.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        getSettings().setAllowFileAccess(true);
        getSettings().setLoadWithOverviewMode(true);

        // 设置排版算法
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        getSettings().setAppCacheEnabled(true);

        getSettings().getUserAgentString();

        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
        // Uses super.setWebViewClient so that this client is installed even if this class's own
        // setWebViewClient were overridden.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 处理自定义url
                if (ShouxinerUtil.isShouxiner(url)){
                    IShouxinerParser parser = IShouxinerParser.Factory.newInstance();
                    parser.setFunctionImpl(ZLJWebView.this);
                    parser.execute(url);
                    return true;
                }
                // Returning true means a "tel:" link neither loads nor opens a dialer.
                if (!TextUtils.isEmpty(url) && url.startsWith("tel:")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    public void execJavascript(String jsStr) {
        // A null script is ignored, and a NullPointerException while running one is swallowed
        // without logging.
        if (jsStr != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    evaluateJavascript("javascript:" + jsStr, null);
                } else {
                    loadUrl("javascript:" + jsStr);
                }
            }catch (NullPointerException e){
            }
        }
    }

    @Override
    public void close(String cmdSeq) {

    }

    @Override
    public void open(String cmdSeq, String uri, IAsyncComplete<FunctionResult> callback) {

    }

    @Override
    public void setTitleBarText(String cmdSeq, String title, IAsyncComplete<FunctionResult> callback) {

    }

    @Override
    public void setTitleBarVisible(String cmdSeq, Boolean isVisible, IAsyncComplete<FunctionResult> callback) {

    }

    @Override
    public void showShare(String title, String imageUrl, String url) {

    }


    @Override
    public void submitPayOrder(String charge, IAsyncComplete<FunctionResult> callback) {
    }

}
