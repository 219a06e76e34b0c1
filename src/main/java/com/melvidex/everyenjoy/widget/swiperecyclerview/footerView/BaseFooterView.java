/*
 * Shows one of three states in a spinner and a label. The loadMoreEnabled flag chooses between the
 * spinner with the loading text and the no-more text without a spinner. update is the only place
 * that applies the flag and is called after each setter, so a text change shows at once. showRetry
 * overrides the display without touching the flag, so the next setter call restores the normal
 * state.
 */
package com.melvidex.everyenjoy.widget.swiperecyclerview.footerView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The last row of a SwipeRecyclerView list: a spinner with "正在加载..." while more can be loaded,
 * "没有更多了" once not, or a retry hint after a failed load.
 */
public class BaseFooterView extends LinearLayout implements LoadMoreView {

    private final ProgressBar progressBar;
    private final TextView textView;
    private CharSequence loadingText = "正在加载...";
    private CharSequence noMoreText = "没有更多了";
    /**
     * Starts true, so a new footer shows the spinner.
     */
    private boolean loadMoreEnabled = true;

    public BaseFooterView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // RecyclerView layout params, since the footer is added as a list row spanning the full
        // width.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        int spinnerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        LayoutParams spinnerParams = new LayoutParams(spinnerSize, spinnerSize);
        // Half the vertical padding; for example, 12 dp padding gives a 6 dp gap before the label.
        spinnerParams.rightMargin = padding / 2;
        addView(progressBar, spinnerParams);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the first text and spinner state before any setter runs.
        update();
    }

    @Override
    public void setNoMoreText(CharSequence visibleText) {
        noMoreText = visibleText;
        update();
    }

    @Override
    public void setLoadingText(CharSequence loadingText) {
        this.loadingText = loadingText;
        update();
    }

    @Override
    public void setLoadMoreEnabled(boolean hasLoadMore) {
        loadMoreEnabled = hasLoadMore;
        update();
    }

    /**
     * Shows the retry hint until the next setLoadMoreEnabled; the list's footer click listener
     * then loads again.
     */
    @Override
    public void showRetry() {
        progressBar.setVisibility(View.GONE);
        textView.setText("加载失败，点击重试");
    }

    private void update() {
        progressBar.setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
        textView.setText(loadMoreEnabled ? loadingText : noMoreText);
    }
}
