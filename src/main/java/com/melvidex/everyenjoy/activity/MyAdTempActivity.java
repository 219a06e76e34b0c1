/*
 * Opens a URL passed in the extras, then gets out of the way. handleCustomUrl decides first: a
 * scheme URL it handles marks the screen as opened, and any other URL goes to openDetail.
 * openDetail tries SchemeRouter and otherwise opens DailyDetailActivity with the URL. A failure or
 * an empty URL finishes the screen at once.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.util.UrlUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

public class MyAdTempActivity extends NewBaseActivity {

    private String url;
    /**
     * Set once another screen has been opened from here.
     */
    private boolean opened, fromDoor;

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleExtras(Bundle extras) {
        url = extras.getString("url");
        fromDoor = extras.getBoolean("fromDoor");
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void initViews() {
        openCustomUrl();
    }

    /**
     * Coming back after something was opened leaves this screen instead of showing it empty.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (opened) {
            onBackPressed();
        }
    }

    private void openCustomUrl() {
        UrlUtil.handleCustomUrl(this, this, url, new UrlUtil.CustomUrlHandler() {
            @Override
            public void onSuccess(String url, boolean isScheme) {
                if (isScheme) {
                    opened = true;
                } else {
                    openDetail(url);
                }
            }

            @Override
            public void onFailed(String url, boolean isScheme) {
                finish();
            }
        }, false);
    }

    /**
     * The URL is passed under BUNDLE_KEY_URL only when SchemeRouter could not open it.
     */
    private void openDetail(String url) {
        Bundle b = new Bundle();
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (SchemeRouter.openUriString(this, url)) {
            opened = true;
            return;
        }
        b.putString("BUNDLE_KEY_URL", url);
        opened = true;
        openActivity(DailyDetailActivity.class, b);
    }
}
