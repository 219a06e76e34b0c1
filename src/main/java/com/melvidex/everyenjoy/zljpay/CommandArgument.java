/*
 * Wraps a string-to-string argument map and reads typed values from it. getArg picks the parse
 * target from the runtime type of the default value, so callers choose the type by the default
 * they pass. The class is Serializable, and so is the map it holds.
 */
package com.melvidex.everyenjoy.zljpay;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class CommandArgument implements Serializable {

	private static final long serialVersionUID = 1L;
	private Map<String, String> mArgs;

	public CommandArgument(Map<String, String> mArgs) {
		super();
		this.mArgs = mArgs;
	}

	/**
	 * A missing or empty value returns defaultValue, as does a failed number parse. Booleans never
	 * fail: any text other than "true", ignoring case, gives false. Default types not listed, or a
	 * null default, come back unchanged. For example, {"count":"12"} with default 0 gives 12,
	 * while "12x" gives 0.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getArg(String key, T defaultValue) {
		T val = defaultValue;

		// The map passed to the constructor must not be null.
		String sVal = mArgs.get(key);
		if (TextUtils.isEmpty(sVal)) {
			return val;
		}

		try {
			if (defaultValue instanceof String) {
				val = (T) sVal;
			} else if (defaultValue instanceof Boolean) {
				val = (T) Boolean.valueOf(Boolean.parseBoolean(mArgs.get(key)));
			} else if (defaultValue instanceof Short) {
				val = (T) Short.valueOf(Short.parseShort(mArgs.get(key)));
			} else if (defaultValue instanceof Integer) {
				val = (T) Integer.valueOf(Integer.parseInt(mArgs.get(key)));
			} else if (defaultValue instanceof Long) {
				val = (T) Long.valueOf(Long.parseLong(mArgs.get(key)));
			} else if (defaultValue instanceof Float) {
				val = (T) Float.valueOf(Float.parseFloat(mArgs.get(key)));
			} else if (defaultValue instanceof Double) {
				val = (T) Double.valueOf(Double.parseDouble(mArgs.get(key)));
			} 
		} catch (NumberFormatException e) {
			val = defaultValue;
		}

		return val;
	}
	
	public String getCmdSeq() {
		// Empty string when no cmdSeq is present.
		return getArg("cmdSeq", "");
	}

	public Map<String, String> getmArgs() {
		return mArgs;
	}
	
	@Override
	public String toString() {
		// Joins entries as "a=1, b=2" in the map's iteration order.
		StringBuilder stb = new StringBuilder();
		
		Iterator<Map.Entry<String, String>> it = mArgs.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			if (stb.length() > 0) {
				stb.append(", ");
			}
			stb.append(entry.getKey() + "=" + entry.getValue());
		}
		
		return stb.toString();
	}
}
