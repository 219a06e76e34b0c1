/*
 * Runs one "function" command coming from web content. execute matches commandName, ignoring case,
 * and calls the IShouxinerFunction implementation, passing itself as the completion callback. When
 * the implementation calls onComplete, or when open gets an unsupported URI, the result goes back
 * to the page as onShouxinerSchemeCallback(cmdSeq, resultJson). The static table lists command
 * names with their versions.
 */
package com.melvidex.everyenjoy.zljpay;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.util.ACacheUtil;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class FunctionAction extends ShouxinerActioin implements IAsyncComplete<FunctionResult> {
	
	public static final String TAG = "FunctionAction";
	private IShouxinerFunction mFuncImpl;
	
	/**
	 * Built once in the static block; execute does not read it.
	 */
	private static final CommandInfo[] mFunctionInfos;
	
	static {
		List<CommandInfo> lInfos = new LinkedList<CommandInfo>();
		lInfos.add(new CommandInfo(IShouxinerFunction.FUNCTION_SETTITLEBARVISIBLE, 1));
		lInfos.add(new CommandInfo(IShouxinerFunction.FUNCTION_CLOSE, 1));
		lInfos.add(new CommandInfo(IShouxinerFunction.FUNCTION_OPEN, 1));
		lInfos.add(new CommandInfo(IShouxinerFunction.FUNCTION_SUBMIT_PAY_ORDER, 3));
		lInfos.add(new CommandInfo("showShare", 1));
		mFunctionInfos = lInfos.toArray(new CommandInfo[lInfos.size()]);
	}

	public FunctionAction(IShouxinerFunction funcImpl, String commnandName, CommandArgument commandArgs) {
		this.actionName = "function";
		this.mFuncImpl = funcImpl;
		this.commandName = commnandName;
		this.commandArgs = commandArgs;
	}
	
	@Override
	public void execute() {
		// Stores cmdSeq through ACacheUtil before submitting; charge is "" if absent. Unmatched
		// command names do nothing.
		if (commandName.equalsIgnoreCase(IShouxinerFunction.FUNCTION_SUBMIT_PAY_ORDER)) {
			LogUtils.logDebug("channel1000 -> " + commandArgs.getmArgs().toString());
			String charge = commandArgs.getArg("charge", "");
			ACacheUtil.putSmdseq(commandArgs.getCmdSeq());
			mFuncImpl.submitPayOrder(charge,this);
		} else if (commandName.equalsIgnoreCase(IShouxinerFunction.FUNCTION_CLOSE)) {
			mFuncImpl.close(commandArgs.getCmdSeq());
		} else if (commandName.equalsIgnoreCase(IShouxinerFunction.FUNCTION_SETTITLEBARVISIBLE)) {
			// A missing or unparseable value means hidden (false).
			boolean isVisible = commandArgs.getArg("isVisible", false);
			mFuncImpl.setTitleBarVisible(commandArgs.getCmdSeq(), isVisible, this);
		} else if (commandName.equalsIgnoreCase(IShouxinerFunction.FUNCTION_OPEN)) {
			String uri = commandArgs.getArg("uri", "");
			// http and https URLs open in the container. Shouxiner page URIs are parsed and run by
			// a new parser sharing this implementation. Anything else reports resultCode 1 at
			// once.
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				mFuncImpl.open(commandArgs.getCmdSeq(), uri, this);
			} else if (ShouxinerUtil.isShouxinerPage(uri)) {
				IShouxinerParser parser = IShouxinerParser.Factory.newInstance();
				parser.setFunctionImpl(mFuncImpl);
				parser.execute(uri);
			} else {
				FunctionResult result = new FunctionResult(1, "不支持的uri: " + uri);
				invokeFunctionResult(commandArgs.getCmdSeq(), result);
			}
		} else if (commandName.equalsIgnoreCase("showShare")) {
			// Share reports no result back to the page.
			String title = commandArgs.getArg("title", "众乐家");
			String imageUrl = commandArgs.getArg("imageUrl", "");
			String url = commandArgs.getArg("url", "");
			mFuncImpl.showShare(title,imageUrl,url);
		}
	}

	@Override
	public void onComplete(FunctionResult result) {
		// Without arguments there is no cmdSeq to answer, so the result is dropped.
		if (commandArgs == null) {
			return;
		}
		invokeFunctionResult(commandArgs.getCmdSeq(), result);
	}
	
	private void invokeFunctionResult(String cmdSeq, FunctionResult result) {
		if (mFuncImpl == null) {
			return;
		}
		// rets is the result's JSON text, e.g. {"resultCode":1,"resultMsg":"..."}.
		String rets = result != null ? result.getTextResults() : "";
		try {
			// Exceptions from the container are printed and not passed on.
			mFuncImpl.execJavascript("onShouxinerSchemeCallback(" + toJsArgument(cmdSeq) + "," + rets + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Numeric strings such as "42" or "-3.5" pass as bare JavaScript numbers; anything else
	 * becomes a quoted JSON string, e.g. abc becomes "abc".
	 */
	private static String toJsArgument(String value) {
		if (value != null && value.matches("-?\\d+(\\.\\d+)?")) {
			return value;
		}
		return JSONObject.quote(value);
	}
}
