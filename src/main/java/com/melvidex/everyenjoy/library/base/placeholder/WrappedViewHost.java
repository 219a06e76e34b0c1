/*
 * Keeps the wrapped view on screen and shows placeholders on top of it. The constructor puts a
 * FrameLayout at the view's position with the same layout params, holding the view and a blank
 * overlay, and every swap goes to a ViewSwapHost built on that overlay.
 */
package com.melvidex.everyenjoy.library.base.placeholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WrappedViewHost implements ViewHost {

    private View wrappedView;
    private ViewHost host;

    public WrappedViewHost(View view) {
        this.wrappedView = view;
        // The view must already have a parent, since the parent is cast and queried right away.
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        FrameLayout frameLayout = new FrameLayout(view.getContext());
        int index = parent.indexOfChild(view);
        parent.removeView(view);
        parent.addView(frameLayout, index, layoutParams);

        ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View overlayView = new View(view.getContext());
        frameLayout.addView(view, frameLayoutParams);
        frameLayout.addView(overlayView, frameLayoutParams);

        this.host = new ViewSwapHost(overlayView);
    }

    @Override
    public View inflateLayout(int layoutID) {
        return host.inflateLayout(layoutID);
    }

    @Override
    public void setContentView(View view) {
        host.setContentView(view);
    }

    @Override
    public View getCurrentView() {
        return host.getCurrentView();
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    @Override
    public View getView() {
        // Returns the wrapped view, not the overlay that the inner host swaps.
        return wrappedView;
    }

    @Override
    public void showContent() {
        host.showContent();
    }

}
