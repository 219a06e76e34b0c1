/*
 * Builds a web screen from its launch extras. handleExtras copies the title, URL and share flag
 * into fields, and initViews uses those fields. initViews finds the browser's control bar, sets a
 * fixed title or follows the page's, loads the URL and asks for the menu to be rebuilt, so the
 * share item reflects the extras. onKeyDown and sharePage then work on the BrowserLayout that
 * initViews stored.
 */
package com.melvidex.everyenjoy.library.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;
import com.melvidex.everyenjoy.library.databinding.ActivityCommonWebBinding;

/**
 * @Description 通用网页界面
 * <p>
 * Shows webUrl in a BrowserLayout, with webTitle as the screen title (the page's own title once
 * it loads, when no title was given). bottomView is the browser's back/forward/refresh bar. With
 * showShare the options menu offers to share the page's link. Back steps back through the page
 * history before closing the screen.
 */
public class BaseWebActivity extends BaseSwipeBackCompatActivity<ActivityCommonWebBinding> {

    /**
     * Extras keys that callers put in the launch bundle; handleExtras reads the same keys.
     */
    public static final String KEY_TITLE = "BUNDLE_KEY_TITLE";
    public static final String KEY_URL = "BUNDLE_KEY_URL";
    public static final String KEY_SHARE = "BUNDLE_KEY_SHARE";

    private static final int MENU_SHARE = 1;

    protected String webTitle;
    protected String webUrl;
    /**
     * True also when the bundle has no share key, because handleExtras reads that key with true as
     * its default.
     */
    protected boolean showShare = true;
    protected BrowserLayout browserLayout;
    protected View bottomView;

    @Override
    protected void handleExtras(Bundle bundle) {
        webTitle = bundle.getString(KEY_TITLE);
        webUrl = bundle.getString(KEY_URL);
        showShare = bundle.getBoolean(KEY_SHARE, true);
    }

    @Override
    protected void initViews() {
        browserLayout = getBinding().browserLayout;
        View backButton = browserLayout.findViewById(com.melvidex.everyenjoy.library.R.id.browser_controller_back);
        // The bar is found as the parent of its back button; if the layout has no such button,
        // bottomView is null.
        bottomView = backButton == null ? null : (View) backButton.getParent();
        if (!StringUtil.isEmpty(webTitle)) {
            setTitle(webTitle);
        } else {
            // The page-title listener is set only when no title was given, so a fixed title is
            // never replaced by the page's.
            browserLayout.setTitleChangedListener(this::setTitle);
        }
        if (!StringUtil.isEmpty(webUrl)) {
            browserLayout.loadUrl(webUrl);
        }
        // Rebuilds the menu so onCreateOptionsMenu runs with webUrl and showShare already read
        // from the extras.
        invalidateOptionsMenu();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleEvent(Event<?> event) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item needs both the flag and a starting URL; with an empty webUrl it is left
        // out even when showShare is true.
        if (showShare && !StringUtil.isEmpty(webUrl)) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            sharePage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the current page's title and link to the system share sheet.
     */
    protected void sharePage() {
        // Prefers the page now shown, so after following links the shared link is the current one;
        // the starting URL is the fallback when the browser reports none.
        String url = StringUtil.isEmpty(browserLayout.getUrl()) ? webUrl : browserLayout.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!StringUtil.isEmpty(webTitle)) {
            // Only a title passed in the extras is used as the subject; a title taken from the
            // page is shown but not stored in webTitle.
            intent.putExtra(Intent.EXTRA_SUBJECT, webTitle);
        }
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // browserLayout is null before initViews runs, so a back press then falls through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserLayout != null && browserLayout.canGoBack()) {
            browserLayout.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
