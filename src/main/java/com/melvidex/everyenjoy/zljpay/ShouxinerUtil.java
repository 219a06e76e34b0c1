package com.melvidex.everyenjoy.zljpay;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Recognises command URLs of the form shouxiner://&lt;action&gt;/&lt;command&gt;?&lt;args&gt;, e.g.
 * shouxiner://function/close?cmdSeq=12.
 */
public class ShouxinerUtil {

	public static final String SCHEME = "shouxiner";

	/**
	 * True for any URL with the shouxiner scheme, in any letter case.
	 */
	public static boolean isShouxiner(String url) {
		return !TextUtils.isEmpty(url) && url.regionMatches(true, 0, SCHEME + "://", 0, SCHEME.length() + 3);
	}

	/**
	 * True for a shouxiner URL that names both an action and a command, i.e. one the parser can
	 * run.
	 */
	public static boolean isShouxinerPage(String url) {
		if (!isShouxiner(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		List<String> segments = uri.getPathSegments();
		return !TextUtils.isEmpty(uri.getHost()) && segments != null && !segments.isEmpty();
	}
}
