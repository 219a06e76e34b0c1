/*
 * Receives the key list from fetchXlToken and stores it through saveKeys. It keeps the caller's
 * listener and state view so XlKeyRefreshListener can continue the chain after the save.
 */
package com.melvidex.everyenjoy.util.xl;

import android.content.Context;

import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.callbacks.StateCallbacks;
import com.melvidex.everyenjoy.model.xl.XLAuthModel;
import com.melvidex.everyenjoy.model.xl.XLKeyResult;

final class XlKeyCallback extends BaseCallback<XLKeyResult> {

    final XlAuthUtil.XlResultListener<XLAuthModel> listener;
    /**
     * Passed on to recordXlUse; fetchXlToken supplies the same object as the base class's state
     * view.
     */
    final StateCallbacks stateView;

        XlKeyCallback(Context context, StateCallbacks baseView, StateCallbacks stateView, XlAuthUtil.XlResultListener<XLAuthModel> listener) {
        super(context, baseView);
        this.stateView = stateView;
        this.listener = listener;
    }

    @Override
    public void onSuccess(XLKeyResult result, int id) {
        XlAuthUtil.saveKeys(result.data, new XlKeyRefreshListener(this));
    }
}
