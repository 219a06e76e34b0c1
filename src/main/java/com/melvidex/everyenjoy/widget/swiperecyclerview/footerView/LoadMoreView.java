/*
 * Contract for a load-more footer: loading and no-more text, a retry state, and switching
 * load-more on or off.
 */
package com.melvidex.everyenjoy.widget.swiperecyclerview.footerView;

public interface LoadMoreView {

    void setNoMoreText(CharSequence visibleText);

    void showRetry();

    void setLoadMoreEnabled(boolean hasLoadMore);

    void setLoadingText(CharSequence loadingText);
}
