/*
 * Wraps the platform countdown timer so callers get tick and finish events through one replaceable
 * listener, which is null-checked before each forward.
 */
package com.melvidex.everyenjoy.util;

import android.os.CountDownTimer;

import com.melvidex.everyenjoy.listener.CountDownTimerListener;

public class MyCountDownTimer extends CountDownTimer
{
    /**
     * Defaults of a 60-second countdown that ticks every second. The constructor does not read
     * them, so callers must pass them in explicitly.
     */
    public static final long               millisInFuture = 60000;
    public static final long               countDownInterval = 1000;
    private             CountDownTimerListener downTimerListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish()
    {
        // Cancels before notifying. With no listener set, tick and finish events are simply
        // dropped.
        cancel();
        if (downTimerListener != null)
        {
            downTimerListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (downTimerListener != null)
        {
            downTimerListener.onTick(millisUntilFinished);
        }
    }

    public void setDownTimerListener(CountDownTimerListener downTimerListener)
    {
        this.downTimerListener = downTimerListener;
    }
}
