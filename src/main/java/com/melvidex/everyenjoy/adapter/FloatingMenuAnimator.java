/*
 * Plays a staged flip animation over every child of a LinearLayout menu, and each call to
 * startAnimation opens or closes it. The constructor turns the children to their closed pose. It
 * then builds one open set and one close set, which are reused for every toggle. startAnimation
 * ignores calls while a set is running, sets the pivots and poses again, starts the matching set
 * and flips isOpen at once. Because of that flip, the shared animationListener sees the new state
 * when the set ends, and the AnimationEndListener is told only when a close animation finishes.
 */
package com.melvidex.everyenjoy.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.melvidex.everyenjoy.util.AnimatorUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the floating menu's open and close animations
 */
public class FloatingMenuAnimator {

    public static final int DEFAULT_DURATION = 100;
    //LinearLayout that contains all menu items
    private LinearLayout menuWrapper;
    //Animation duration
    private int duration;
    //Is menu open
    private boolean isOpen = false;
    //Is menu animating
    private boolean isAnimating = false;

    /**
     * Both sets report here when they end. startAnimation flips isOpen right after start, so
     * isOpen is already false when a close ends, and only closing reaches the outside listener.
     * toggleAnimating then turns off the flag that startAnimation set, which lets the next call
     * through.
     */
    private Animator.AnimatorListener animationListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!isOpen) {
                listener.onAnimationEnd();
            }
            toggleAnimating();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    //Open anim set
    private AnimatorSet openSet;
    //Close anim set
    private AnimatorSet closeSet;
    private int actionBarHeight;
    AnimationEndListener listener;
    /**
     * LinearLayout that contains all menu items
     *
     * @param menuWrapper
     */
    public FloatingMenuAnimator(LinearLayout menuWrapper, int actionBarHeight, AnimationEndListener animatorEndListener) {
        // Fields must be set before prepareViews and createAnimatorSet read menuWrapper,
        // actionBarHeight and duration. Both sets read duration here, so a later setDuration call
        // does not change them.
        duration = DEFAULT_DURATION;
        this.menuWrapper = menuWrapper;
        this.listener = animatorEndListener;
        this.actionBarHeight = actionBarHeight;
        init();
        prepareViews();
        openSet = createAnimatorSet(false);
        closeSet = createAnimatorSet(true);
    }

    private void init() {
    }

    //Helper method
    private void addRotationAnimator(boolean isCloseAnimation, List<Animator> textAnimators, List<Animator> imageAnimators, int i) {
        // On close, the first child (index 0) gets rotationCloseToRight and the others get
        // rotationCloseHorizontal. On open, every child gets rotationOpenHorizontal.
        Animator rotationAnimator = isCloseAnimation ?
                (i == 0 ? AnimatorUtils.rotationCloseToRight(menuWrapper.getChildAt(i)) : AnimatorUtils.rotationCloseHorizontal(menuWrapper.getChildAt(i)))
                : AnimatorUtils.rotationOpenHorizontal((i == 0 ? menuWrapper : menuWrapper).getChildAt(i));
        imageAnimators.add(rotationAnimator);
    }


    //Take care of initial rotation set
    private void prepareViews() {
        // The first child goes through prepareFirstView and the rest through prepareTopPivotView
        // without the toolbar flag, so each child pivots on its top-left corner.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == 0) {
                prepareFirstView(menuWrapper.getChildAt(i));
                continue;
            } else {
                prepareTopPivotView(menuWrapper.getChildAt(i), false);
            }
        }
    }

    private void prepareTopPivotView(View view, boolean isToolbar) {
        // While closed, the view is turned -90 degrees about Y so it stands edge-on and does not
        // show. While open, the rotation is left as it is, so the close set starts from the
        // current pose. Pivot Y is actionBarHeight only for toolbar views.
        if (!isOpen) {
            ViewHelper.setRotation(view, 0);
            ViewHelper.setRotationY(view, -90.0f);
            ViewHelper.setRotationX(view, 0);
        }
        ViewHelper.setPivotX(view, 0f);
        ViewHelper.setPivotY(view, isToolbar ? actionBarHeight : 0f);
    }

    private void prepareFirstView(View view) {
        if (!isOpen) {
            ViewHelper.setRotation(view, 0);
            ViewHelper.setRotationY(view, -90.0f);
            ViewHelper.setRotationX(view, 0);
        }
        ViewHelper.setPivotX(view, 0f);
        ViewHelper.setPivotY(view, 0f);
    }

    private void prepareCenterView(View view) {
        if (!isOpen) {
            ViewHelper.setRotation(view, 0);
            ViewHelper.setRotationY(view, -90.0f);
            ViewHelper.setRotationX(view, 0);
        }
        ViewHelper.setPivotX(view, actionBarHeight);
        ViewHelper.setPivotY(view, actionBarHeight / 2);
    }

    private void prepareSideView(View view, boolean isToolbar) {
        if (!isOpen) {
            ViewHelper.setRotation(view, 0);
            ViewHelper.setRotationY(view, 0f);
            ViewHelper.setRotationX(view, -90.0f);
        }
        ViewHelper.setPivotX(view, actionBarHeight / 2);
        ViewHelper.setPivotY(view, isToolbar ? actionBarHeight : 0f);
    }

    private AnimatorSet createAnimatorSet(boolean isCloseAnimation) {
        List<Animator> textAnimators = new ArrayList<>();
        List<Animator> imageAnimators = new ArrayList<>();

        if (isCloseAnimation) {
            // The close set walks the children from the last one back to the first, while the open
            // set goes from first to last. The menu therefore folds in the reverse order of
            // unfolding.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                addRotationAnimator(true, textAnimators, imageAnimators, i);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                addRotationAnimator(false, textAnimators, imageAnimators, i);
            }
        }

        AnimatorSet imageSet = new AnimatorSet();
        // The rotations run one after another. setDuration on mainSet is passed down to each of
        // them, so four children at DEFAULT_DURATION take about 400 ms in total.
        imageSet.playSequentially(imageAnimators);

        AnimatorSet mainSet = new AnimatorSet();
        mainSet.playTogether(imageSet);
        mainSet.setDuration(duration);
        mainSet.addListener(animationListener);
        mainSet.setStartDelay(0L);

        return mainSet;
    }

    private void toggleAnimating() {
        isAnimating = !isAnimating;
    }

    private void toggleOpen() {
        isOpen = !isOpen;
    }

    //Return child count of menu
    public int getChildCount() {
        return menuWrapper.getChildCount();
    }

    //Check current state and start the correct animation
    public void startAnimation() {
        // A tap during a running set is dropped. isAnimating stays true until animationListener
        // toggles it back at the end.
        if (!isAnimating) {
            prepareViews();
            isAnimating = true;
            if (isOpen) {
                closeSet.start();
            } else {
                openSet.start();
            }

            toggleOpen();
        }
    }

    public void setDuration(int durationMillis) {
        duration = durationMillis;
    }

    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
