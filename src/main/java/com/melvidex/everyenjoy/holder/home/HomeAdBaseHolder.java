/*
 * Shared base for home-page ad holders: it keeps the fragment that owns the list, so subclasses
 * can ask it whether the user may act and can hand a tapped target string to UrlUtil together with
 * that fragment and the holder's context.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;

import com.melvidex.everyenjoy.fragment.NewHomeFragment;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.HomeImgResult;
import com.melvidex.everyenjoy.util.UrlUtil;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public abstract class HomeAdBaseHolder<T extends HomeImgResult> extends CustomHolder<T> {
    protected NewHomeFragment fragment;

    public HomeAdBaseHolder(Context context, List<T> models, int layout, NewHomeFragment fragment) {
        super(context, models ,layout);
        this.fragment = fragment;
    }

    /**
     * Passes true to the fragment's check; a false result means subclasses drop the click.
     */
    public boolean checkLogin() {
        return fragment.isUserAllowed(true);
    }

    /**
     * Logs the target, then delegates it to UrlUtil; both callbacks are empty, so success or
     * failure has no effect here.
     */
    protected void openUrl(String url) {
        LogUtils.logDebug("url : " + url);
        UrlUtil.handleCustomUrl(context, fragment, url, new UrlUtil.CustomUrlHandler() {
            @Override
            public void onSuccess(String url, boolean isScheme) {
            }

            @Override
            public void onFailed(String url, boolean isScheme) {
            }
        });
    }
}
