/*
 * Builds the JSON object returned to page callbacks. resultCode is always set; resultMsg is set
 * only when non-empty; setArg adds further keys. getTextResults serializes it. The no-argument
 * constructor uses code 2.
 */
package com.melvidex.everyenjoy.zljpay;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionResult {
	private JSONObject mResults;

	public FunctionResult() {
		mResults = new JSONObject();
		setResultCode(2);
	}

	public FunctionResult(int resultCode) {
		this(resultCode, null);
	}

	public FunctionResult(int resultCode, String resultMsg) {
		mResults = new JSONObject();
		setResultCode(resultCode);
		if (!TextUtils.isEmpty(resultMsg)) {
			setResultMsg(resultMsg);
		}
	}

	public int getResultCode() {
		return mResults.optInt("resultCode");
	}

	public String getResultMsg() {
		// optString gives "" when no message was set.
		return mResults.optString("resultMsg");
	}

	public String getTextResults() {
		return mResults.toString();
	}

	public void setArg(String key, Object value) {
		try {
			// putOpt skips a null key or value, so passing null leaves any earlier value in place.
			mResults.putOpt(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setResultCode(int resultCode) {
		setArg("resultCode", resultCode);
	}

	public void setResultMsg(String resultMsg) {
		setArg("resultMsg", resultMsg);
	}
}
