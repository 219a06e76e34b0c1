/*
 * Shows a replacement view by putting it into the target view's parent at the target's position
 * with the target's layout params, and restores the target through showContent.
 */
package com.melvidex.everyenjoy.library.base.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @Description 主要用于替换显示的view
 */

public class ViewSwapHost implements ViewHost {

    private View targetView;
    private View currentView;

    private ViewGroup parentGroup;
    private int childIndex;
    private ViewGroup.LayoutParams layoutParams;

    public ViewSwapHost(View view) {
        this.targetView = view;
    }

    /**
     * Runs lazily from setContentView, so the target needs a parent or a window only by the time
     * of the first swap. A target without a parent falls back to the activity content frame. If
     * neither exists, nothing is captured and the next swap tries again.
     */
    private void captureTarget() {
        this.layoutParams = targetView.getLayoutParams();
        if (targetView.getParent() != null) {
            this.parentGroup = (ViewGroup) targetView.getParent();
        } else {
            //获取根view
            this.parentGroup = (ViewGroup) targetView.getRootView().findViewById(android.R.id.content);
        }
        if (this.parentGroup == null) {
            return;
        }

        int childCount = this.parentGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            if (targetView == this.parentGroup.getChildAt(index)) {
                this.childIndex = index;
                break;
            }
        }

        this.currentView = this.targetView;
    }


    @Override
    public View inflateLayout(int layoutID) {
        return LayoutInflater.from(targetView.getContext()).inflate(layoutID, null);
    }

    @Override
    public void setContentView(View view) {
        if (parentGroup == null) {
            captureTarget();
        }

        this.currentView = view;

        // Skipping the swap when the view is already in place makes repeated showContent calls
        // harmless. The new view is detached from any previous parent first, because a ViewGroup
        // refuses a child that already has a parent.
        if (parentGroup != null && parentGroup.getChildAt(childIndex) != view) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            //去除之前的view，再添加新的view
            if (viewParent != null) {
                viewParent.removeView(view);
            }

            this.parentGroup.removeViewAt(childIndex);

            this.parentGroup.addView(view, childIndex, layoutParams);
        }
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Context getContext() {
        return targetView.getContext();
    }

    @Override
    public View getView() {
        return targetView;
    }

    @Override
    public void showContent() {
        setContentView(targetView);
    }
}
