package com.gardatro.viewfractory.utils;

import android.view.View;
import android.view.ViewGroup;

public class MeasureUtils {

	/**
	 * Measures a view that is not laid out yet, from its layout params when it has them.
	 *
	 * @return {measured width, measured height}
	 */
	public static int[] measureView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		if (params != null && params.width > 0) {
			widthSpec = View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY);
		}
		if (params != null && params.height > 0) {
			heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
		}
		view.measure(widthSpec, heightSpec);
		return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
	}
}
