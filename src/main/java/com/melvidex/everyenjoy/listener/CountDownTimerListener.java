/*
 * Callbacks for a countdown: remaining-milliseconds ticks, then a finish notification.
 */
package com.melvidex.everyenjoy.listener;

public interface CountDownTimerListener {
	void onTick(long millisUntilFinished);
	void onFinish();
}
