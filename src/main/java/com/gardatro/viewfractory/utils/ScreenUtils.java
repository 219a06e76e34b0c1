package com.gardatro.viewfractory.utils;

import android.content.Context;
import android.view.ViewConfiguration;

public class ScreenUtils {

	public static int dpToPx(Context context, float dp) {
		return PatternUtils.dpToPx(context, dp);
	}

	/**
	 * Pixels per inch of the screen, tuned by 0.84 as flings on a phone feel; FlingScroller
	 * multiplies it by the gravity in inches per s² to get the deceleration.
	 */
	public static float getPhysicalCoefficient(Context context) {
		final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		return ppi * 0.84f;
	}

	/**
	 * Distance in px a finger must move before a move counts as a scroll.
	 */
	public static int getScrollThreshold(Context context) {
		return ViewConfiguration.get(context).getScaledTouchSlop();
	}
}
