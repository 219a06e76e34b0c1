package com.melvidex.everyenjoy.util.uniapp;

import io.dcloud.common.DHInterface.ICallBack;

/**
 * Forwards each SDK callback's type and result to an UpdateCheckListener through
 * UniMpManager.WgtVersionCallback. It always returns null.
 */
public final class ForwardCallback implements ICallBack {
    public final UniMpManager.UpdateCheckListener callback;

    public ForwardCallback(UniMpManager.UpdateCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public final Object onCallBack(int type, Object result) {
        UniMpManager.WgtVersionCallback.access$4600(this.callback, type, result);
        return null;
    }
}
