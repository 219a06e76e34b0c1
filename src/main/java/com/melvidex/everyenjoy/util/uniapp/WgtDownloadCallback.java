/*
 * Handles the end of a wgt download started by WgtUpdateListener. On success it releases that
 * version into the run path, reporting through an ActivityCallback built from the update
 * listener's baseView and completion listener. On failure or lack of space it runs the base
 * handling, then dismisses baseView if there is one.
 */
package com.melvidex.everyenjoy.util.uniapp;

class WgtDownloadCallback extends FileDownloader.DownloadListener {

    final WgtUpdateListener updateListener;
    /**
     * The downloaded version, so runWgtFromCache looks for the file at the same path the download
     * wrote to.
     */
    final int versionCode;

    WgtDownloadCallback(WgtUpdateListener updateListener, int versionCode) {
        this.updateListener = updateListener;
        this.versionCode = versionCode;
    }

    @Override
    public void onDownloaded() {
        updateListener.manager.runWgtFromCache(updateListener.context, updateListener.appid, versionCode,
                new ActivityCallback(updateListener.baseView, updateListener.listener), updateListener.baseView);
    }

    @Override
    public void onFailure() {
        super.onFailure();
        if (null != updateListener.baseView) {
            updateListener.baseView.onDismiss();
        }
    }

    @Override
    public void onInsufficientSpace() {
        super.onInsufficientSpace();
        if (null != updateListener.baseView) {
            updateListener.baseView.onDismiss();
        }
    }
}
