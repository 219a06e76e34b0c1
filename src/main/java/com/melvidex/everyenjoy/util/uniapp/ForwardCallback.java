package com.melvidex.everyenjoy.util.uniapp;

import io.dcloud.common.DHInterface.ICallBack;

/**
 * Tells an UpdateCheckListener that there is nothing to download once the SDK has released a
 * cached wgt (WgtVersionCallback). It always returns null.
 */
public final class ForwardCallback implements ICallBack {
    public final UniMpManager.UpdateCheckListener callback;

    public ForwardCallback(UniMpManager.UpdateCheckListener callback) {
        this.callback = callback;
    }

    @Override
    public final Object onCallBack(int type, Object result) {
        this.callback.onNoUpdate();
        return null;
    }
}
