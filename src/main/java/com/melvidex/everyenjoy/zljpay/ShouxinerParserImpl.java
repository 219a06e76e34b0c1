package com.melvidex.everyenjoy.zljpay;

import android.net.Uri;

import com.melvidex.everyenjoy.library.base.file.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns a shouxiner://&lt;action&gt;/&lt;command&gt;?&lt;args&gt; URL into an action for the
 * container set with setFunctionImpl. "function" is the only action; its query parameters become
 * the command arguments.
 */
public class ShouxinerParserImpl implements IShouxinerParser {

	private IShouxinerFunction mFuncImpl;

	@Override
	public void setFunctionImpl(IShouxinerFunction mFuncImpl) {
		this.mFuncImpl = mFuncImpl;
	}

	/**
	 * Returns null for a URL that is not a runnable shouxiner command or names another action.
	 */
	@Override
	public ShouxinerActioin parse(String scheme) {
		if (!ShouxinerUtil.isShouxinerPage(scheme)) {
			return null;
		}
		Uri uri = Uri.parse(scheme);
		if (!"function".equalsIgnoreCase(uri.getHost())) {
			return null;
		}
		Map<String, String> args = new LinkedHashMap<String, String>();
		for (String name : uri.getQueryParameterNames()) {
			args.put(name, uri.getQueryParameter(name));
		}
		return new FunctionAction(mFuncImpl, uri.getPathSegments().get(0), new CommandArgument(args));
	}

	/**
	 * Runs the command. Without a container there is nothing to run it in, so it is only logged.
	 */
	@Override
	public void execute(String scheme) {
		ShouxinerActioin action = parse(scheme);
		if (action == null || mFuncImpl == null) {
			LogUtils.logDebug("shouxiner command not run: " + scheme);
			return;
		}
		action.execute();
	}
}
