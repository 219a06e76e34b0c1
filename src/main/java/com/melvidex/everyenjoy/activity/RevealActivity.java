/*
 * Shows a layout that grows in with a circular reveal when the activity opens, and shrinks away
 * before the activity closes. onCreate and onBackPressed both call runRevealAnimation, and the
 * shared isEntering flag decides the direction. The first call expands the container and clears
 * the flag, so the next call (a back press) shrinks it, then finishes the activity. Below Lollipop
 * the compat RevealAnimator library is used; otherwise the platform ViewAnimationUtils is used.
 */
package com.melvidex.everyenjoy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvidex.everyenjoy.R;

import reveal.animation.support.RevealAnimationUtils;
import reveal.animation.support.RevealAnimator;

public class RevealActivity extends AppCompatActivity {
    /**
     * Both centre coordinates are set to 0 in onCreate, so the circle grows from, and shrinks to,
     * the container's top-left corner.
     */
    int centerX;
    int centerY;

    /**
     * true means the next run expands the view; false means it collapses the view and finishes the
     * activity.
     */
    boolean isEntering = true;
    private static final int REVEAL_DURATION = 400;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut);
        centerX = 0;
        centerY = 0;
        runRevealAnimation();
    }

    private void runRevealAnimation() {
        final RelativeLayout container = (RelativeLayout) findViewById(R.id.container);
        // Posting defers the work until after layout; before that, getWidth and getHeight return 0
        // and the radius would be 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                // The larger side is used as the radius, e.g. a 1080 by 1920 container gives 1920.
                final int finalRadius = Math.max(container.getWidth(), container.getHeight());

                // 低于 Android 5.0 时使用兼容的揭示动画
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    RevealAnimator animator = RevealAnimationUtils.createCircularReveal(container, centerX, centerY, 0, finalRadius);
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    // The reverse animator is built on every run, but it is only started in the
                    // closing branch.
                    RevealAnimator reverseAnimator = animator.reverse();
                    if (isEntering) {
                        container.setVisibility(View.VISIBLE);
                        animator.start();
                        isEntering = false;
                    } else {
                        reverseAnimator.addListener(new RevealAnimator.AnimatorListener() {
                            @Override
                            public void onAnimationStart() {

                            }

                            @Override
                            public void onAnimationCancel() {

                            }

                            @Override
                            public void onAnimationRepeat() {

                            }

                            @Override
                            public void onAnimationEnd() {
                                // Hidden before finish so the container does not show again at
                                // full size once the shrink has ended.
                                container.setVisibility(View.INVISIBLE);
                                isEntering = true;
                                finish();
                            }
                        });
                        reverseAnimator.setDuration(REVEAL_DURATION);
                        reverseAnimator.start();
                    }
                } else {
                    Animator revealAnim;
                    if (isEntering) {
                        revealAnim = ViewAnimationUtils.createCircularReveal(container, centerX, centerY, 0, finalRadius);
                        container.setVisibility(View.VISIBLE);
                        container.requestLayout();
                        revealAnim.setDuration(REVEAL_DURATION);
                        revealAnim.start();
                        isEntering = false;
                    } else {
                        // The start and end radii are swapped compared with the entering branch,
                        // so the circle shrinks from finalRadius to 0.
                        revealAnim = ViewAnimationUtils.createCircularReveal(container, centerX, centerY, finalRadius, 0);
                        revealAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                container.setVisibility(View.INVISIBLE);
                                isEntering = true;
                                finish();
                            }
                        });

                        revealAnim.setDuration(REVEAL_DURATION);
                        revealAnim.start();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity closes only when the collapse animation
        // ends and calls finish.
        runRevealAnimation();
    }
}
