/*
 * Holds the state of one update check and acts on its result. When a newer version exists, it
 * tells baseView onEmpty, then downloads to the version-specific path; WgtDownloadCallback reads
 * this object's fields to continue. When there is no update, it runs the completion listener
 * directly, so the mini program opens straight away.
 */
package com.melvidex.everyenjoy.util.uniapp;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;

class WgtUpdateListener implements UniMpManager.UpdateCheckListener {

    final UniMpManager manager;
    final UniMpManager.UniCompleteListener listener;
    final StateCallbacks baseView;
    final Context context;
    final String appid;

    WgtUpdateListener(UniMpManager manager, UniMpManager.UniCompleteListener listener, StateCallbacks baseView, Context context, String appid) {
        this.manager = manager;
        this.listener = listener;
        this.baseView = baseView;
        this.context = context;
        this.appid = appid;
    }

    @Override
    public void onNewVersion(String url, int version) {
        if (null != baseView) {
            baseView.onEmpty();
        }

        manager.downloadWgt(context, url, appid, version, new WgtDownloadCallback(this, version));
    }

    @Override
    public void onNoUpdate() {
        listener.onComplete();
    }
}
