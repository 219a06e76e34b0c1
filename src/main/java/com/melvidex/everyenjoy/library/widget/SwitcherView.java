/*
 * Shows one line of text and, once startRolling runs, slides the next string of the list in from
 * below every period. A main-looper Handler drives this: rollTask shows the next string and posts
 * itself again, so the list, currentIndex, periodMs and the rolling flag are shared between the
 * public calls and that task. setResource and attachment to a window restart the timer while
 * rolling, and detaching removes the pending step. Rolling needs at least two strings; with fewer,
 * the task returns without posting itself again.
 */
package com.melvidex.everyenjoy.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text that rolls upwards through a list of strings, one step per period. Subclasses
 * may style the line views by overriding makeView.
 */
public class SwitcherView extends TextSwitcher implements TextSwitcher.ViewFactory {
    /**
     * Length of one slide, also the shortest period startRolling accepts, so a period is never
     * shorter than one slide.
     */
    private static final long ANIMATION_MS = 400;

    private final List<String> resources = new ArrayList<>();
    /**
     * Bound to the main looper so rollTask calls setText on the UI thread, where views must be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;
    private long periodMs;
    private boolean rolling;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (!rolling || resources.size() < 2) {
                return;
            }
            // Wraps to the start: with 3 strings, index 2 becomes (2 + 1) % 3 = 0.
            currentIndex = (currentIndex + 1) % resources.size();
            setText(resources.get(currentIndex));
            // Posting itself again keeps one task driving the whole loop; removeCallbacks anywhere
            // stops it.
            handler.postDelayed(this, periodMs);
        }
    };

    public SwitcherView(Context context) {
        this(context, null);
    }

    public SwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
        // The incoming line moves from one own height below into place and the outgoing one from
        // place to one height above, which gives the upward roll.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * fromY and toY are fractions of the view's own height; x stays at 0.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_MS);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.DKGRAY);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    /**
     * Replaces the strings and shows the first one.
     */
    public void setResource(ArrayList<String> list) {
        resources.clear();
        if (list != null) {
            resources.addAll(list);
        }
        currentIndex = 0;
        // setCurrentText changes the line without animation; an empty or null list shows an empty
        // line.
        setCurrentText(resources.isEmpty() ? "" : resources.get(0));
        if (rolling) {
            // The pending step is removed before posting again, so the new first string stays a
            // full period and no second loop starts.
            handler.removeCallbacks(rollTask);
            handler.postDelayed(rollTask, periodMs);
        }
    }

    /**
     * Moves to the next string every periodMs milliseconds; a new call restarts the timer.
     */
    public void startRolling(int periodMs) {
        // Example: startRolling(100) gives a period of 400 ms; startRolling(3000) keeps 3000.
        this.periodMs = Math.max(periodMs, ANIMATION_MS);
        // Removing first keeps repeated calls from stacking several loops.
        handler.removeCallbacks(rollTask);
        rolling = true;
        handler.postDelayed(rollTask, this.periodMs);
    }

    /**
     * Index of the string shown now in the list given to setResource.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the task but left rolling set, so attaching again resumes the loop
        // here.
        if (rolling) {
            handler.removeCallbacks(rollTask);
            handler.postDelayed(rollTask, periodMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop while detached; rolling stays true for the next attach.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
