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
     * Runs when the downloaded wgt has been released to the run path (WgtDownloadCallback):
     * closes the loading state, then lets the listener go on.
     */
    @Override
    public final Object onCallBack(int type, Object result) {
        if (this.activity != null) {
            this.activity.onDismiss();
        }
        this.callback.onComplete();
        return null;
    }
}
