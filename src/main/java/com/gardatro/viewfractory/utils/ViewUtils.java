package com.gardatro.viewfractory.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ViewUtils {

	/**
	 * At most two decimals, none when they are zero: 50.0 gives "50", 66.666 gives "66.67".
	 */
	public static String formatNumber(float number) {
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(number);
	}
}
