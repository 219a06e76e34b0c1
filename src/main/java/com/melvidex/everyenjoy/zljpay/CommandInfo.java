/*
 * Pairs a command name with a version number for the command table.
 */
package com.melvidex.everyenjoy.zljpay;

public class CommandInfo {
	public String commandName;
	public int commandVersion;
	
	public CommandInfo() {
		
	}

	public CommandInfo(String commandName, int commandVersion) {
		this.commandName = commandName;
		this.commandVersion = commandVersion;
	}
}
