/*
 * Continues the key-sync chain once keys are saved: it records one use for the stored mobile
 * number, which goes on to device rights with the original listener. A failed save is forwarded as
 * onFailed.
 */
package com.melvidex.everyenjoy.util.xl;

import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.model.xl.XLKey;

class XlKeyRefreshListener extends XlAuthUtil.XlResultListener<XLKey> {

    final XlKeyCallback keyCallback;

    XlKeyRefreshListener(XlKeyCallback xlKeyCallback) {
        this.keyCallback = xlKeyCallback;
    }

    @Override
    public void onFailed() {
        super.onFailed();
        keyCallback.listener.onFailed();
    }

    @Override
    public void onRefreshed() {
        super.onRefreshed();
        // Uses the context held by the XlKeyCallback; the count is 1.
        XlAuthUtil.recordXlUse(keyCallback.context, keyCallback.stateView, PreferenceUtils.getString2("userMobile"), 1, keyCallback.listener);
    }
}
