/*
 * Wraps a WebView in a vertical layout, with a thin progress bar above it and a row of back,
 * forward, reload and open-externally buttons below it. The WebChromeClient drives the progress
 * bar and forwards load-complete, title and file-chooser events to optional listeners. The
 * WebViewClient records each finished URL in currentUrl and on a private stack of URLs, which the
 * manual back-navigation helpers use. Links that URLUtil accepts load inside this view, and any
 * other scheme is sent out as an ACTION_VIEW intent. Back navigation has two sources: the
 * WebView's own back/forward list, and the URL stack that popPreviousUrl and loadPreviousUrl
 * consume.
 */
package com.melvidex.everyenjoy.library.base.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.file.SystemUtils;
import com.melvidex.everyenjoy.library.databinding.BrowserControllerBinding;

import java.util.Stack;

public class BrowserLayout extends LinearLayout {
    private Context context                     = null;
    private WebView webView                     = null;
    private View controls                       = null;
    private ImageButton backButton              = null;
    private ImageButton forwardButton           = null;
    private ImageButton openButton              = null;
    private ImageButton reloadButton            = null;
    /**
     * Passed through applyDimension with COMPLEX_UNIT_PX, so 5 stays 5 raw pixels on every screen
     * density.
     */
    private int progressBarHeight               = 5;
    private ProgressBar progressBar             = null;
    /**
     * Last title from onReceivedTitle, null until the first page reports one.
     */
    private String webTitle                     ;
    private TitleChangedListener titleChangedListener;
    private FinishListener finishListener               ;
    private FileChooserListener fileChooserListener     ;
    /**
     * Set by onPageFinished or setmLoadUrl, and read by the reload and open buttons.
     */
    private String currentUrl                    ;
    private String savedUrl                     ;
    /**
     * URLs of finished pages with the most recent on top; pushUrl keeps the same URL from being
     * pushed twice in a row.
     */
    private final Stack<String> history = new Stack();

    public BrowserLayout(Context context) {
        super(context);
        this.init(context);
    }

    public BrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * Children are added in display order: progress bar, WebView, controls row. The LinearLayout
     * stacks them top to bottom in that order.
     */
    private void init(Context context) {
        this.context = context;
        this.setOrientation(VERTICAL);
        // Inflated with no parent, so addView supplies its size: MATCH_PARENT (-1) width and the
        // pixel height.
        progressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.progress_horizontal, null);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        this.addView(progressBar, -1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.progressBarHeight, this.getResources().getDisplayMetrics()));
        this.webView = new WebView(context);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.requestFocus();
        this.webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.getSettings().setBuiltInZoomControls(false);
        this.webView.getSettings().setSupportMultipleWindows(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        // Zero height with weight 1 makes the WebView take all vertical space left after the
        // progress bar and the controls row.
        final LinearLayout.LayoutParams contentlayoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        this.addView(this.webView,  contentlayoutParams);
        this.webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page counts as loaded, so the listener gets the original URL and the
                // bar is hidden. Any lower value shows the bar again, so it reappears when a new
                // load starts.
                if (newProgress == 100) {
                    if (finishListener != null) {
                        finishListener.onFinish(view.getOriginalUrl());
                    }
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }

            }

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                webTitle = title;
                if (titleChangedListener != null) {
                    titleChangedListener.onTitleChanged(title);
                }

            }

            // Returning true means the listener now owns filePathCallback and must complete it.
            // Returning false when no listener is set lets the WebView handle the chooser itself.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooserListener != null) {
                    fileChooserListener.onFileChooser(webView, filePathCallback, fileChooserParams);
                    return true;
                }

                return false;
            }

        });
        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including back/forward moves, so currentUrl and
                // the URL stack follow all navigation.
                currentUrl = url;
                pushUrl(url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Both overloads let this same WebView follow web URLs itself, so link navigation
            // stays inside this view; other schemes are handed to an external app.
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                return overrideUrl(s);
            }

            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and up the request's URL is checked; the other branch passes the
                // request object's string form.
                if (Build.VERSION.SDK_INT >= 21) {
                    return overrideUrl(request.getUrl().toString());
                } else {
                    return overrideUrl(request.toString());
                }
            }

        });
        // The controls row is inflated without a parent and appended last, with MATCH_PARENT width
        // and WRAP_CONTENT (-2) height.
        BrowserControllerBinding binding = BrowserControllerBinding.inflate(LayoutInflater.from(context));
        this.controls = binding.getRoot();
        this.backButton = binding.back;
        this.forwardButton = binding.forward;
        this.openButton = binding.go;
        this.reloadButton = binding.refresh;
        this.backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (canGoBack()) {
                    goBack();
                }

            }
        });
        this.forwardButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (canGoForward()) {
                    goForward();
                }

            }
        });
        this.reloadButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Loads currentUrl again rather than calling reload(), so it reloads the last
                // finished page or the URL given to setmLoadUrl.
                loadUrl(currentUrl);
            }
        });

        this.openButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Hands the current page to another app through an ACTION_VIEW intent.
                if (!SystemUtils.isEmpty(currentUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(currentUrl));
                    BrowserLayout.this.context.startActivity(intent);
                }

            }
        });
        this.addView(this.controls, -1, -2);
    }

    /**
     * Reads a snapshot of the back/forward list and returns the URL of the entry just before the
     * current one. For example, a current index of 2 gives item 1's URL. Returns null when webView
     * is null or the current index is 0 or below.
     */
    @Nullable
    public static String getPreviousUrl(@Nullable WebView webView) {
        String result = null;
        if (webView != null) {
            WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
            int currentIndex = copyBackForwardList.getCurrentIndex();
            int previousIndex = currentIndex > 0 ? currentIndex - 1 : -1;
            if (previousIndex >= 0) {
                WebHistoryItem webHistoryItem = copyBackForwardList.getItemAtIndex(previousIndex);
                if (webHistoryItem != null) {
                    result = webHistoryItem.getUrl();
                }
            }
        }
        return result;
    }

    /**
     * Uses the same lookup, but also requires previousIndex != 0, so it is true only when the
     * current index is 2 or more. A current index of 1 gives previousIndex 0 and returns false.
     */
    public static boolean hasPreviousItem(@Nullable WebView webView) {
        boolean result = false;
        if (webView != null) {
            WebBackForwardList copyBackForwardList = webView.copyBackForwardList();
            int currentIndex = copyBackForwardList.getCurrentIndex();
            int previousIndex = currentIndex > 0 ? currentIndex - 1 : -1;
            if (previousIndex >= 0) {
                WebHistoryItem webHistoryItem = copyBackForwardList.getItemAtIndex(previousIndex);
                if (webHistoryItem != null && previousIndex != 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * The top of the URL stack, meaning the last distinct finished URL, not WebView.getUrl().
     * Returns null while the stack is empty.
     */
    @Nullable
    public String getUrl() {
        return this.history.size() > 0 ? this.history.peek() : null;
    }

    public String getWebTitle() {
        return this.webTitle;
    }

    public WebView getWebView() {
        return this.webView == null ? null : this.webView;
    }

    public boolean canGoBack() {
        return this.webView != null && this.webView.canGoBack();
    }

    public boolean canGoForward() {
        return this.webView != null ? this.webView.canGoForward() : false;
    }

    public void goBack() {
        if (this.webView != null) {
            this.webView.goBack();
        }

    }

    public void goForward() {
        if (this.webView != null) {
            this.webView.goForward();
        }

    }

    public void hide() {
        this.controls.setVisibility(View.GONE);
    }

    /**
     * Does not touch the stack. The URL is pushed only when onPageFinished fires for it.
     */
    public void loadUrl(String url) {
        this.webView.loadUrl(url);
    }

    /**
     * On API 19 and below, true whenever the stack holds a URL. Above that, it needs both
     * hasPreviousItem (current index 2 or more) and WebView.canGoBack().
     */
    private boolean hasBackHistory() {
        return Build.VERSION.SDK_INT <= 19 ? !TextUtils.isEmpty(getUrl()) : hasPreviousItem(this.webView) && this.canGoBack();
    }

    /**
     * Returns false, so the WebView loads the URL itself, when URLUtil.isValidUrl accepts it. Any
     * other URL is offered to an external app and returns true so the WebView skips it. If no app
     * can handle it, the link is dropped.
     */
    private boolean overrideUrl(String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        try {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can open this link.
        }
        return true;
    }

    /**
     * Skips empty URLs and repeats of the current top. For example, finishing A, A, B leaves [A,
     * B], and finishing A again then gives [A, B, A].
     */
    private void pushUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.equals(this.getUrl())) {
            this.history.push(url);
        }
    }

    /**
     * Discards the current top, then pops and returns the entry beneath it, so at least two
     * entries are needed. For example, [A, B, C] returns B and leaves [A]; once B finishes loading
     * it is pushed again, giving [A, B].
     */
    @Nullable
    public final String popPreviousUrl() {
        if (this.history.size() >= 2) {
            this.history.pop();
            return this.history.pop();
        } else {
            return null;
        }
    }

    public boolean hasHistoryPages() {
        return this.history.size() >= 2;
    }

    /**
     * On API 19 and below, delegates to loadPreviousUrl. Above that, it proceeds only if
     * hasBackHistory is true, then loads the popped URL into the given webView. Returns false when
     * nothing was loaded.
     */
    public final boolean loadPreviousPage(@NonNull WebView webView) {
        if (Build.VERSION.SDK_INT <= 19) {
            return this.loadPreviousUrl(this.webView);
        } else if (this.hasBackHistory()) {
            String previousUrl = this.popPreviousUrl();
            if (!TextUtils.isEmpty(previousUrl)) {
                webView.loadUrl(previousUrl);
                return true;
            }
        }

        return false;
    }

    /**
     * Above API 19 this uses the WebView's own history: it steps back only when the previous entry
     * has a non-empty URL.
     */
    private final boolean goBackInHistory() {
        if (Build.VERSION.SDK_INT <= 19) {
            return this.loadPreviousUrl(this.webView);
        } else {
            if (TextUtils.isEmpty(getPreviousUrl(this.webView))) {
                return false;
            }
            this.goBack();
        }

        return true;
    }

    /**
     * Stack-based back step: loads the URL beneath the current top into the given view. Returns
     * false when the stack holds fewer than two entries.
     */
    public final boolean loadPreviousUrl(@NonNull WebView webView) {
        if (this.hasHistoryPages()) {
            String previousUrl = this.popPreviousUrl();
            if (!TextUtils.isEmpty(previousUrl)) {
                webView.loadUrl(previousUrl);
                return true;
            }
        }
        return false;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public void setOnFileListener(FileChooserListener fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public void setTitleChangedListener(TitleChangedListener titleChangedListener) {
        this.titleChangedListener = titleChangedListener;
    }

    /**
     * Appends tag to the current user-agent string. Each call appends again, so calling twice with
     * " X" ends in " X X".
     */
    public void setUserAgent(String tag) {
        if (this.webView != null) {
            WebSettings ws = this.webView.getSettings();
            ws.setUserAgentString(this.webView.getSettings().getUserAgentString() + tag);
        }

    }

    /**
     * Only sets currentUrl and loads nothing. The reload and open buttons use this value until the
     * next finished page overwrites it.
     */
    public void setmLoadUrl(String loadUrl) {
        this.currentUrl = loadUrl;
    }

    /**
     * Shows or hides only the controls row; the WebView and the progress bar are unaffected.
     */
    public void show() {
        this.controls.setVisibility(View.VISIBLE);
    }

    public interface TitleChangedListener {
        void onTitleChanged(String title);
    }

    /**
     * The implementer receives filePathCallback and must complete it, because onShowFileChooser
     * has already returned true to the WebView.
     */
    public interface FileChooserListener {
        void onFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    }

    /**
     * Receives view.getOriginalUrl() when loading progress reaches 100.
     */
    public interface FinishListener {
        void onFinish(String url);
    }
}
