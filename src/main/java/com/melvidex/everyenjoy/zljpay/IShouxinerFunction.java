/*
 * Host operations that command actions call: paying, sharing, running JavaScript and opening URLs,
 * plus web-container controls. The constants are command names that FunctionAction matches,
 * ignoring case.
 */
package com.melvidex.everyenjoy.zljpay;

public interface IShouxinerFunction extends IWebViewContainer {
	String FUNCTION_SUBMIT_PAY_ORDER = "payByPingxx";
	String FUNCTION_OPEN = "open";
	String FUNCTION_CLOSE = "close";
	String FUNCTION_SETTITLEBARVISIBLE = "setTitleBarVisible";

	void submitPayOrder(String charge, final IAsyncComplete<FunctionResult> asyncComplete);
	void showShare(String title, String imageUrl, String url);
	void execJavascript(String script);
	void open(String cmdSeq, String urlStr, IAsyncComplete<FunctionResult> asyncComplete);
}
