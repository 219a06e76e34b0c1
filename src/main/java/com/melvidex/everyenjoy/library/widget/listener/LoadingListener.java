package com.melvidex.everyenjoy.library.widget.listener;

/**
 * Asked for the next page when a list is scrolled to its end.
 */
public interface LoadingListener {
    void onLoadMore();
}
