/*
 * Turns a scheme string into an action and runs it; Factory returns a new ShouxinerParserImpl on
 * each call.
 */
package com.melvidex.everyenjoy.zljpay;

public interface IShouxinerParser {
	void setFunctionImpl(IShouxinerFunction mFuncImpl);
	ShouxinerActioin parse(String scheme);
	void execute(String scheme);

	static class Factory {
		public static IShouxinerParser newInstance() {
			return new ShouxinerParserImpl();
		}
	}
}
