/*
 * Vertically draggable panel: moves shift its layout position within the band set by setPositions,
 * a release near the lower limit notifies the BottomListener, and any other release animates it
 * back to the top limit. setPositions must be called first, since zero limits block every move.
 */
package com.melvidex.everyenjoy.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.melvidex.everyenjoy.library.base.file.LogUtils;

public class MyTouchLayout extends LinearLayout {

    private BottomListener listener;


    private int minTop;
    private int maxBottom;

    /**
     * Drag threshold in pixels; the three-argument constructor scales it for the display density,
     * while the others take the unscaled platform value.
     */
    private final int touchSlop;
    /**
     * Raw screen Y is used because the view moves under the finger, which would shift
     * view-relative coordinates.
     */
    private float lastTouchY;


    public MyTouchLayout(Context context) {
        super(context);
        setClickable(true);
        touchSlop = ViewConfiguration.getTouchSlop();
    }

    public MyTouchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        touchSlop = ViewConfiguration.getTouchSlop();
    }

    public MyTouchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * 负责 移动，拖动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int dy = (int) (event.getRawY() - lastTouchY);   //绝对移动距离
                //移动后，顶部和底部任意超过边界一个点，就不让移动
                if (Math.abs(dy) >= touchSlop && getTop() >= minTop && getBottom() <= maxBottom) {
                    // Example: maxBottom 1000, bottom 980 and dy 50 give dy 20, so the bottom
                    // lands exactly on the limit.
                    if (getBottom() + dy > maxBottom) {  //超过底部边界自动修正
                        dy = maxBottom - getBottom();
                    } else if (getTop() + dy < minTop) {  //超过顶部边界自动修正
                        dy = minTop - getTop();
                    }
                    // lastTouchY only advances when the panel moves, so small moves add up; a
                    // clamped dy within the slop moves nothing.
                    if (Math.abs(dy) > touchSlop) {
                        ViewCompat.offsetTopAndBottom(this, dy);
                        lastTouchY = event.getRawY();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Being within one slop of the limit counts, e.g. a bottom over 976 with maxBottom
                // 1000 and slop 24; the panel then stays where it is.
                if (getBottom() > maxBottom - touchSlop && listener != null) {
                    listener.onBottomReached();
                } else {
                    animateBack();
                }
                break;
        }
        return true;
    }

    /**
     * 负责 恢复到指定位置
     */
    public void animateBack() {
        LogUtils.logInfo("complete top : " + minTop);
        LogUtils.logInfo("complete getTop : " + getTop());
        LogUtils.logInfo("complete top - getTop : " + (minTop - getTop()));
        // Example: top 300 and minTop 100 animate translation from 0 to -200, leaving the layout
        // position unchanged while it plays.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", 0, minTop - getTop());
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // getTop still gives the pre-animation top, as translation does not alter it;
                // offsetting and clearing the translation together avoids a jump.
                ViewCompat.offsetTopAndBottom(MyTouchLayout.this, minTop - getTop());
                MyTouchLayout.this.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationY.setDuration(500).start();
    }

    public void setListener(BottomListener listener) {
        this.listener = listener;
    }

    public void setPositions(int top, int bottom) {
        minTop = top;
        maxBottom = bottom;
    }

    public interface BottomListener {
        void onBottomReached();
    }
}
