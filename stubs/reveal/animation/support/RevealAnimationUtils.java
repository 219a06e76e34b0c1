// Stand-in for a circular-reveal support library (not served): makes reveal animations.
package reveal.animation.support;

import android.view.View;

public class RevealAnimationUtils {
    /** A circle around (centerX, centerY) in view that grows (or shrinks) from startRadius to endRadius. */
    public static RevealAnimator createCircularReveal(View view, int centerX, int centerY, float startRadius,
            float endRadius) {
        return new RevealAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}
