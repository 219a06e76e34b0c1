package com.melvidex.everyenjoy.library.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * @Description 广告图片画廊
 * <p>
 * A Gallery that moves exactly one picture per fling, so a quick swipe never skips an ad.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery {

    public MyAdGallery(Context context) {
        super(context);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling towards the left shows the next picture, towards the right the previous one.
        boolean toLeft = e1 != null && e2 != null ? e2.getX() < e1.getX() : velocityX < 0;
        onKeyDown(toLeft ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT, null);
        return true;
    }
}
