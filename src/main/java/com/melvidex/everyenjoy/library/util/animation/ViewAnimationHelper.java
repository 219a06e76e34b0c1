/*
 * Static shortcuts that pass a view to the shared ViewHeightAnimator to collapse it, or to expand
 * it to a given height.
 */
package com.melvidex.everyenjoy.library.util.animation;

import android.view.View;

public class ViewAnimationHelper {

    public static void collapse(View view) {
        ViewHeightAnimator.getInstance().collapse(view);
    }

    public static void expand(View view, int hiddenViewMeasuredHeight) {
        ViewHeightAnimator.getInstance().expand(view,hiddenViewMeasuredHeight);
    }
}
