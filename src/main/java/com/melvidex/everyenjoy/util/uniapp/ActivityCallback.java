package com.melvidex.everyenjoy.util.uniapp;

import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;

import io.dcloud.common.DHInterface.ICallBack;

/**
 * Adapts an SDK ICallBack to a StateCallbacks and a completion listener. It always returns null to
 * the SDK.
 */
public final class ActivityCallback implements ICallBack {
    public final StateCallbacks activity;
    public final UniMpManager.UniCompleteListener callback;

    public ActivityCallback(StateCallbacks activity, UniMpManager.UniCompleteListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Passes type and result, together with the stored activity and listener, to
     * UniMpManager.WgtDownloadCallback.
     */
    @Override
    public final Object onCallBack(int type, Object result) {
        UniMpManager.WgtDownloadCallback.access$4600(this.activity, this.callback, type, result);
        return null;
    }
}
