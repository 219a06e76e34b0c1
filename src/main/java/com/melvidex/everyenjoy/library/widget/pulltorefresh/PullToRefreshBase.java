package com.melvidex.everyenjoy.library.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Wraps a scrollable view T: pulling down at its top refreshes (onPullDownToRefresh), reaching
 * its end asks for more (onPullUpToRefresh). Which of the two work is set by the Mode. The caller
 * ends either one with onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    public enum Mode {
        /** Pull down to refresh only. */
        PULL_FROM_START,
        /** Load more at the end only. */
        PULL_FROM_END,
        /** Both. */
        BOTH;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean loadingEnd;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setOnRefreshListener(this::onPulledDown);
        setEnabled(mode.showsStart());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Shows or hides the indicator at the end while more is loading.
     */
    protected abstract void showEndLoading(boolean show);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        setEnabled(mode.showsStart());
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.refreshListener = listener;
    }

    /**
     * Ends the running refresh or load.
     */
    public void onRefreshComplete() {
        setRefreshing(false);
        loadingEnd = false;
        showEndLoading(false);
    }

    private void onPulledDown() {
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        } else {
            setRefreshing(false);
        }
    }

    /**
     * Called by subclasses when the user has scrolled to the end of the content.
     */
    protected void onReachedEnd() {
        if (!mode.showsEnd() || loadingEnd || isRefreshing() || refreshListener == null) {
            return;
        }
        loadingEnd = true;
        showEndLoading(true);
        refreshListener.onPullUpToRefresh(this);
    }
}
