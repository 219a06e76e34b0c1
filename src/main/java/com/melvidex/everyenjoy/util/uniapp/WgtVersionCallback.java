/*
 * Handles the upgrade-check response by comparing the server's versionCode with the local version
 * captured before the request. A newer version is either run from a cached file or passed on for
 * download; otherwise the update listener hears there is no update.
 */
package com.melvidex.everyenjoy.util.uniapp;

import android.content.Context;

import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.model.uni.WgtVersionResult;

class WgtVersionCallback extends BaseCallback<WgtVersionResult> {

    final UniMpManager manager;
    final int localVersionCode;
    final String appid;
    final UniMpManager.UpdateCheckListener listener;
    final StateCallbacks baseView;

    WgtVersionCallback(UniMpManager manager, Context context, StateCallbacks stateCallbacks,
            int localVersionCode, String appid, UniMpManager.UpdateCheckListener listener, StateCallbacks baseView) {
        super(context, stateCallbacks);
        this.manager = manager;
        this.localVersionCode = localVersionCode;
        this.appid = appid;
        this.listener = listener;
        this.baseView = baseView;
    }

    @Override
    public void onSuccess(WgtVersionResult result, int id) {
        // Only a strictly higher server version counts. Example: local 2, server 3 checks for
        // app1_3.wgt; if that file exists, it runs from cache through ForwardCallback, otherwise
        // onNewVersion gets the URL. Server 2 or lower calls onNoUpdate.
        if (result.versionCode > localVersionCode) {
            // need update
            if (manager.isWgtDownloaded(context, appid, result.versionCode)) {
                // run cache wgt
                manager.runWgtFromCache(context, appid, result.versionCode, new ForwardCallback(listener), baseView);
            } else {
                listener.onNewVersion(result.url, result.versionCode);
            }
        } else {
            // don't update
            listener.onNoUpdate();
        }
    }
}
