/*
 * Callback receiving one result of type T when an asynchronous operation ends.
 */
package com.melvidex.everyenjoy.zljpay;

public interface IAsyncComplete<T> {
	void onComplete(T result);
}
