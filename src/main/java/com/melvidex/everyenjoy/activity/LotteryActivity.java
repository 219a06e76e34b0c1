/*
 * Shows a web page through BaseWebActivity, taking the title, URL and an optional hide flag from
 * extras. Sharing is turned off before the base views are set up. When a URL is present and the
 * flag is set, the bottom view is hidden.
 */
package com.melvidex.everyenjoy.activity;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.activity.BaseWebActivity;
import com.melvidex.everyenjoy.library.base.file.StringUtil;

public class LotteryActivity extends BaseWebActivity {
    public static final String HIDE_TOOLBAR_KEY = "hide.toolbar";
    /**
     * Set from the "hide.toolbar" extra and false when absent; it hides bottomView only.
     */
    private boolean hideToolbar = false;

    public boolean isImmersive() {
        return true;
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        webTitle = bundle.getString("BUNDLE_KEY_TITLE");
        webUrl = bundle.getString("BUNDLE_KEY_URL");
        hideToolbar = bundle.getBoolean(HIDE_TOOLBAR_KEY, false);
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews runs the base setup.
        showShare = false;
        super.initViews();
        // With an empty URL, the hide flag has no effect.
        if (!StringUtil.isEmpty(webUrl)) {
            if (hideToolbar) {
                bottomView.setVisibility(View.GONE);
            }
        }
    }
}
