package com.melvidex.everyenjoy.zljpay.callback;

/**
 * Told by ZLJBrowserLayout when a page asks to pay: onCharge with the charge text, or onFailed
 * when the page sent no charge.
 */
public interface PayCallback {
	void onCharge(String charge);

	void onFailed();
}
