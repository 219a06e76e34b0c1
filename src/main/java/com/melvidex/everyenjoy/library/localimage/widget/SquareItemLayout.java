/*
 * Makes a frame layout square by measuring it with the width spec passed for both dimensions, so
 * its height follows whatever width the parent offers.
 */
package com.melvidex.everyenjoy.library.localimage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose height always equals its measured width, for square grid cells.
 */
public class SquareItemLayout extends FrameLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec twice means an exact 200px width also yields an exact 200px
        // height; the incoming height spec is ignored.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
