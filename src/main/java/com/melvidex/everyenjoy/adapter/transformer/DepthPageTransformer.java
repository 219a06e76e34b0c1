package com.melvidex.everyenjoy.adapter.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Guide page transition: the page leaving to the left slides out as usual, while the page coming
 * from the right stays in place behind it, fading in and growing from 75% to full size.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) {
            // Off screen to the left.
            page.setAlpha(0f);
        } else if (position <= 0) {
            // The current page, moving left: default slide.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 1) {
            // The next page: fade in and cancel the slide so it appears to rise from below.
            page.setAlpha(1 - position);
            page.setTranslationX(pageWidth * -position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            // Off screen to the right.
            page.setAlpha(0f);
        }
    }
}
