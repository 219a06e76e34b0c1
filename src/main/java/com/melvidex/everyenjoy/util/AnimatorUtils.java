package com.melvidex.everyenjoy.util;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Y-rotation animators for the floating menu. A closed item stands edge-on at -90° (see
 * FloatingMenuAnimator.prepareViews); opening turns it flat to 0°.
 */
public class AnimatorUtils {

    private static final String ROTATION_Y = "rotationY";

    public static Animator rotationOpenHorizontal(View view) {
        return ObjectAnimator.ofFloat(view, ROTATION_Y, -90f, 0f);
    }

    /**
     * Folds the item back to -90°, the side it opened from.
     */
    public static Animator rotationCloseHorizontal(View view) {
        return ObjectAnimator.ofFloat(view, ROTATION_Y, 0f, -90f);
    }

    /**
     * Folds the item the other way, to +90°. prepareViews sets -90° again before the next opening.
     */
    public static Animator rotationCloseToRight(View view) {
        return ObjectAnimator.ofFloat(view, ROTATION_Y, 0f, 90f);
    }
}
