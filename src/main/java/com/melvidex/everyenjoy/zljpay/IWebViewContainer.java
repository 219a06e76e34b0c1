/*
 * Container controls tagged with a command sequence; results come back through the callback,
 * except for close.
 */
package com.melvidex.everyenjoy.zljpay;

public interface IWebViewContainer {
	void setTitleBarVisible(String cmdSeq, Boolean visible, IAsyncComplete<FunctionResult> asyncComplete);
	void setTitleBarText(String cmdSeq, String text, IAsyncComplete<FunctionResult> asyncComplete);
	void close(String cmdSeq);
}
