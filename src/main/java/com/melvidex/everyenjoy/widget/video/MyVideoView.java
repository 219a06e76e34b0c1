package com.melvidex.everyenjoy.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.melvidex.everyenjoy.R;

/**
 * JzvdStd that can refuse horizontal drag gestures and reports back, completion and full-screen
 * exit through a BackListener.
 */
public class MyVideoView extends JzvdStd {

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    private boolean canSeek = true;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public interface BackListener {
        void exitFullScreen();
        void onAutoComplete();
        void onBackPressed2();
    }
    @Override
    public void n0() {
        // Hides all seven controls before notifying the listener.
        setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        if (backListener != null) {
            backListener.onAutoComplete();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The back button never reaches super; with no listener set, the click does nothing.
        if(viewId== R.id.back) {
            if (backListener != null) {
                backListener.onBackPressed2();
            }
        } else {
            super.onClick(v);
        }
    }

    BackListener backListener;

    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void o0() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        K.setVisibility(View.INVISIBLE);
        w0.setVisibility(GONE);
        if (backListener != null) {
            backListener.exitFullScreen();
        }

    }

    @Override
    public void r(Context context) {
        super.r(context);
        // Runs after super.r so this width replaces the one set there.
        q0.getLayoutParams().width=context.getResources().getDimensionPixelSize(R.dimen.qb_px_138);
    }
    @Override
    public void r0() {
        // Skipped when F is 0, 6 or 7. Posting runs the hiding on the view's message queue, after
        // the current work.
        if (F != 0 && F != 7 && F != 6) {
            post(new Runnable() {
                @Override
                public void run() {
                    P.setVisibility(View.INVISIBLE);
                    O.setVisibility(View.INVISIBLE);
                    I.setVisibility(View.INVISIBLE);
                    if (B0 != null) {
                        B0.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void t0() {
        // While F is 3, a tap toggles between n0 and o0 depending on whether O is visible.
        if (F == 3) {
            if (O.getVisibility() == VISIBLE) {
                n0();
            } else {
                o0();
            }
        } else {
            super.t0();
        }
    }

    /**
     * @param v     触摸的view
     * @param event 事件
     * @return true表示响应了事件，false表示没有
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!canSeek) {
            float mOffsetX = Math.abs(event.getX() - d0);
            // ACTION_DOWN always reaches super so the start of the touch is recorded.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                if (G == 2) {
                    if(!g0&&!f0 &&!h0) {
                        // With seeking disabled, a horizontal move of more than 80 px from d0 is
                        // consumed here, but only when G is 2 and g0, f0 and h0 are all false.
                        if (mOffsetX > 80) {
                            return true;
                        }
                    }
                }
            }
        }
        return super.onTouch(v,event);
    }

}
