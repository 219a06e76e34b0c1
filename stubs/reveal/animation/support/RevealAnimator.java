// Stand-in for a circular-reveal support library (not served): a reveal animation, run by android.view.ViewAnimationUtils.
package reveal.animation.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Wraps one platform circular-reveal Animator built at construction; reverse makes a new one with
 * the radii swapped, copying the duration and any interpolator but none of the added listeners.
 */
public class RevealAnimator {
    public interface AnimatorListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationCancel();

        void onAnimationRepeat();
    }

    private final View target;
    private final int centerX;
    private final int centerY;
    private final float startRadius;
    private final float endRadius;
    private final Animator animator;
    private TimeInterpolator interpolator;

    RevealAnimator(View target, int centerX, int centerY, float startRadius, float endRadius) {
        this.target = target;
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        animator = ViewAnimationUtils.createCircularReveal(target, centerX, centerY, startRadius, endRadius);
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        animator.setInterpolator(interpolator);
    }

    public void setDuration(long durationMs) {
        animator.setDuration(durationMs);
    }

    /** The same reveal run backwards: from the end radius to the start radius. */
    public RevealAnimator reverse() {
        RevealAnimator reversed = new RevealAnimator(target, centerX, centerY, endRadius, startRadius);
        reversed.setDuration(animator.getDuration());
        if (interpolator != null) {
            reversed.setInterpolator(interpolator);
        }
        return reversed;
    }

    public void addListener(final AnimatorListener listener) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat();
            }
        });
    }

    public void start() {
        animator.start();
    }
}
