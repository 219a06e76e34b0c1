/*
 * Opens a url from the extras in the base browser, or hands it to SchemeRouter and finishes when
 * the router accepts it. A custom WebViewClient sends every navigation through handleUrl. That
 * method loads web urls in the same WebView, passes other scheme urls to the router or an external
 * app, and drops anything else. When no title extra is given, page titles update the title view,
 * and order mode hides the toolbar.
 */
package com.melvidex.everyenjoy.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvidex.everyenjoy.activity.base.NewBaseWebActivity;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

public class WebActivity extends NewBaseWebActivity implements BrowserLayout.TitleChangedListener {


    /**
     * Set from the isOrder extra; true hides the toolbar.
     */
    private boolean orderMode = false;

    @Override
    protected void handleExtras(Bundle bundle) {
        title = bundle.getString("BUNDLE_KEY_TITLE");
        url = bundle.getString("BUNDLE_KEY_URL");
        orderMode = bundle.getBoolean("isOrder", false);
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews(), so any read of it during that call already sees
        // false.
        showBottomBar = false;
        super.initViews();

        if (TextUtils.isEmpty(title))
            setTitleChangedListener(this);

        // An empty url returns before the WebViewClient is installed.
        if (StringUtil.isEmpty(url)) return;
        else {
            // If the router claims the url, this screen closes without loading it.
            if (SchemeRouter.openUriString(this, url)) {
                finish();
                return;
            }
        }

        if (orderMode) {
            toolbar.setVisibility(View.GONE);
        }

        browserLayout.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Records each finished page's url on the browser layout.
                browserLayout.setmLoadUrl(url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load.
                handler.cancel();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return handleUrl(view, request.getUrl().toString());
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(view, url);
            }
        });
    }

    // web urls load in place; other schemes go to the app router or an external app
    private boolean handleUrl(WebView view, String url) {
        // A string that is not a web url but contains "://" counts as a custom scheme. The router
        // gets it first, then an ACTION_VIEW intent, which starts only if some activity resolves
        // it. Strings matching neither test are ignored. Returning true in every case means the
        // WebView never navigates on its own.
        if (!Patterns.WEB_URL.matcher(url).matches() && url.contains("://")) {
            if (!SchemeRouter.openUriString(this, url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                if (getPackageManager() != null && intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        } else if (Patterns.WEB_URL.matcher(url).matches()) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onTitleChanged(String s) {
        // Page titles replace the text only when non-empty. This listener is registered only when
        // no title extra was passed.
        if (titleView != null && !TextUtils.isEmpty(s)) {
            titleView.setText(s);
        }
    }
}
