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
    public void changeUiToPlayingClear() {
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
    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        fullscreenButton.setVisibility(View.INVISIBLE);
        batteryTimeLayout.setVisibility(GONE);
        if (backListener != null) {
            backListener.exitFullScreen();
        }

    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs after super.init so this width replaces the one set there.
        backButton.getLayoutParams().width=context.getResources().getDimensionPixelSize(R.dimen.qb_px_138);
    }
    @Override
    public void dissmissControlView() {
        // Skipped in the normal, error and completed states. Posting runs the hiding on the view's message queue, after
        // the current work.
        if (currentState != CURRENT_STATE_NORMAL && currentState != CURRENT_STATE_ERROR
                && currentState != CURRENT_STATE_AUTO_COMPLETE) {
            post(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        // While playing, a tap clears or shows the controls depending on whether the top bar is visible.
        if (currentState == CURRENT_STATE_PLAYING) {
            if (topContainer.getVisibility() == VISIBLE) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else {
            super.onClickUiToggle();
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
            float mOffsetX = Math.abs(event.getX() - mDownX);
            // ACTION_DOWN always reaches super so the start of the touch is recorded.
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
                    if(!mChangePosition&&!mChangeVolume &&!mChangeBrightness) {
                        // With seeking disabled, a horizontal move of more than 80 px from mDownX is
                        // consumed here, but only in full screen while no other drag gesture is under way.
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
