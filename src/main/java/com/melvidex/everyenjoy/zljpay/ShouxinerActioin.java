/*
 * Base for parsed commands: a subclass constructor fills the fields, then execute runs it.
 */
package com.melvidex.everyenjoy.zljpay;

public abstract class ShouxinerActioin {
	public String actionName;
	public String commandName;
	public CommandArgument commandArgs;
	public abstract void execute();
}
