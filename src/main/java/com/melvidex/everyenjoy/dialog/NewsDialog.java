/*
 * Shows a full-screen news popup over an activity in one of two modes: a web page loaded into a
 * WebView, or an image-and-title card whose tap opens a target link and posts a click record for
 * the news id. Both constructors share createView, which styles the system bars, inflates the
 * layout and wires the close button. Both modes send every opened link through openUrl, which
 * launches MyAdTempActivity. The bar styling applied in createView is torn down again in the
 * dismiss listener.
 */
package com.melvidex.everyenjoy.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.MyAdTempActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.util.RequestNewsUtil;
import com.gyf.immersionbar.ImmersionBar;

public class NewsDialog extends AlertDialog {
    private NewBaseActivity activity;
    private int newsId;
    /**
     * Only the card constructor assigns this, so it stays true for the web-page constructor. It is
     * passed on as "fromDoor" to every page opened.
     */
    private boolean fromDoor = true; // default

    public NewsDialog(NewBaseActivity mActivity, String webUrl) {
        super(mActivity, R.style.NewsDialog);
        // activity must be assigned before createView, which passes it to the bar styling and to
        // layout inflation.
        activity = mActivity;

        View view = createView();
        setupWebView(view, webUrl);
    }

    public NewsDialog(NewBaseActivity mActivity, String imageUrl, final String targetUrl, final String targetTitle, int newsId, boolean fromDoor) {
        super(mActivity, R.style.NewsDialog);

        this.fromDoor = fromDoor;
        activity = mActivity;
        this.newsId = newsId;

        final View view = createView();

        TextView title = view.findViewById(R.id.dialog_news_title);
        title.setText(targetTitle);

        ImageView imageView = view.findViewById(R.id.dialog_news_image);
        // The thumbnail is loaded only when both the activity and the image view exist; otherwise
        // the card shows no image.
        if (activity != null) {
            if (imageView != null) {
                ImageLoader2.getInstance().displayThumbnail(activity, imageUrl, imageView);
            }
        }

        // The whole card is the tap target. It opens the link and then records the click with the
        // newsId passed to this constructor.
        view.findViewById(R.id.dialog_news_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(targetUrl);

                RequestNewsUtil.postClickRecord(activity, newsId);
            }
        }));

    }

    private View createView() {
        // Sets a transparent status bar and a white navigation bar, both with dark icons. The
        // dismiss listener below destroys this styling again.
        ImmersionBar.with(activity, this)
                .statusBarColor(android.R.color.transparent)
                .statusBarDarkFont(true, 0.5f)
                .navigationBarColor(android.R.color.white)
                .navigationBarDarkIcon(true, 0.5f)
                .init();

        @SuppressLint("InflateParams")
        View view = View.inflate(activity, R.layout.dialog_news, null);
        setView(view);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;


        // With FLAG_NOT_FOCUSABLE the dialog window never takes key input focus, so key events go
        // to the window behind it.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        view.findViewById(R.id.dialog_news_close).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));

        // Every dismissal, whether from the close button or from elsewhere, releases the bar
        // styling tied to this dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.logInfo("dismissListener");
                ImmersionBar.destroy(activity, NewsDialog.this);
            }
        });

        return view;
    }

    /**
     * Used only by the web-page constructor. The image view is made INVISIBLE rather than GONE, so
     * it keeps its layout space while the WebView is shown in its place.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(final View view, String webUrl) {
        view.findViewById(R.id.dialog_news_image).setVisibility(View.INVISIBLE);
        WebView webView = view.findViewById(R.id.dialog_news_web_view);
        webView.setBackgroundColor(0);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);      // 加载图片
        webSettings.setBlockNetworkImage(false);            // 加载图片

        // 此行代码保证在Android5.0以上能加载http图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(webUrl);
        // Both overloads below return openUrl's result, which is always true, so the WebView never
        // follows a link itself; links open in a separate activity instead.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return openUrl(request.getUrl().toString());
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return openUrl(url);
            }
        });
    }

    private boolean openUrl(String url) {
        if (url.startsWith("shouxiner://")) {
            return true;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("fromDoor", fromDoor);
            activity.openActivity(MyAdTempActivity.class, bundle);
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
    }
}
