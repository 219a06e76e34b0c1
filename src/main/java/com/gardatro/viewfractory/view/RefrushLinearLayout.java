package com.gardatro.viewfractory.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.gardatro.viewfractory.utils.ScreenUtils;

/**
 * Row shown while a list refreshes or loads: a spinning progress indicator, centred. Its height
 * is set by the list as the row is pulled.
 */
public class RefrushLinearLayout extends LinearLayout {

	public RefrushLinearLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		int padding = ScreenUtils.dpToPx(context, 12);
		setPadding(0, padding, 0, padding);
		ProgressBar progressBar = new ProgressBar(context);
		progressBar.setIndeterminate(true);
		int size = ScreenUtils.dpToPx(context, 24);
		addView(progressBar, new LayoutParams(size, size));
	}
}
