/*
 * Animates a view's height between zero and a pixel value by rewriting its layout params on each
 * animation frame. collapse and expand both build their animator through createHeightAnimator and
 * differ only in direction and in when visibility changes. Every view handled this way needs
 * layout params already set, since each frame writes into them.
 */
package com.melvidex.everyenjoy.library.util.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightAnimator {

    private static ViewHeightAnimator instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ViewHeightAnimator getInstance() {
        if (instance == null) {
            instance = new ViewHeightAnimator();
        }
        return instance;
    }

    /**
     * Animates from the current laid-out height down to 0, then hides the view. A view that has
     * not been laid out yet reports height 0, so the animation then has nowhere to go.
     */
    public void collapse(final View view) {
        ValueAnimator valueAnimator = createHeightAnimator(view, view.getHeight(), 0);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the last frame, so the view takes no space once it has
                // shrunk.
                view.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }

    public void expand(View view, int hiddenViewMeasuredHeight) {
        // The view is made visible before the first frame so that the growing height can be seen.
        // After the animation the height stays at the fixed pixel value passed in.
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = createHeightAnimator(view, 0, hiddenViewMeasuredHeight);
        valueAnimator.start();
    }

    public ValueAnimator createHeightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        // Each frame copies the current int value into layoutParams.height and sets the params
        // again, which makes the view lay out at that height. For example, 0 to 200 passes through
        // values such as 50 and 120.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int animatedValue = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = animatedValue;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }
}
