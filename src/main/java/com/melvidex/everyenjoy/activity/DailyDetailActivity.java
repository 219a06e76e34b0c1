package com.melvidex.everyenjoy.activity;

import android.text.TextUtils;

import com.melvidex.everyenjoy.activity.base.NewBaseWebActivity;
import com.melvidex.everyenjoy.library.base.widget.BrowserLayout;

/**
 * Detail page of a daily-news or advert item: loads the item's url (BUNDLE_KEY_URL) in the
 * browser. With no title extra (BUNDLE_KEY_TITLE) the page's own title is shown once it loads.
 */
public class DailyDetailActivity extends NewBaseWebActivity implements BrowserLayout.TitleChangedListener {

    @Override
    protected void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(title)) {
            setTitleChangedListener(this);
        }
    }

    @Override
    public void onTitleChanged(String pageTitle) {
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitleText(pageTitle);
        }
    }
}
