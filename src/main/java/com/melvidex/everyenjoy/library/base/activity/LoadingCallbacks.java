package com.melvidex.everyenjoy.library.base.activity;

import android.view.View;

/**
 * @Description 页面状态（加载、空、错误、无网络）切换接口
 * <p>
 * Activities name the states toggle*, fragments name them set*State. Each name has a default that
 * forwards to the name of the other family, so a screen answers to both once it implements one
 * family: BaseAppCompatActivity implements the toggle* methods, BaseFragment the set*State ones.
 * An implementor must override one method of each pair, or the pair calls itself without end.
 */
public interface LoadingCallbacks {

    default void toggleLoading(boolean on, String loadTips, View.OnClickListener onFailedClickListener) {
        setMessageState(on, loadTips);
    }

    default void toggleEmpty(boolean on, String emptyTips, View.OnClickListener onFailedClickListener) {
        setEmptyState(on, emptyTips, onFailedClickListener);
    }

    default void toggleError(boolean on, String errorTips) {
        setErrorState(on, errorTips, null);
    }

    default void toggleNetError(boolean on, View.OnClickListener onFailedClickListener) {
        setNetworkErrorState(on, onFailedClickListener);
    }

    default void hideState() {
        hidePlaceholder();
    }

    default void setMessageState(boolean isShow, String message) {
        toggleLoading(isShow, message, null);
    }

    default void setEmptyState(boolean show, String emptyMsg, View.OnClickListener listener) {
        toggleEmpty(show, emptyMsg, listener);
    }

    default void setErrorState(boolean show, String errorMsg, View.OnClickListener listener) {
        toggleError(show, errorMsg);
    }

    default void setNetworkErrorState(boolean show, View.OnClickListener listener) {
        toggleNetError(show, listener);
    }

    default void hidePlaceholder() {
        hideState();
    }
}
