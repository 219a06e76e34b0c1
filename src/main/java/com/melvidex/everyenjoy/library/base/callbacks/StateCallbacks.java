/*
 * Declares the callbacks through which a screen reacts to loading, message, empty, error, warning,
 * retry, reload, restore and dismiss states.
 */
package com.melvidex.everyenjoy.library.base.callbacks;

/**
 * @Description 界面状态回调接口
 */
public interface StateCallbacks {
    void showLoading();

    void hideLoading();

    void showStateMessage(String msg);

    void onRetry();

    void onEmpty();

    void onError2(String msg);

    void onReload();

    void restore();

    void onWarning(String msg);

    void onDismiss();

}
