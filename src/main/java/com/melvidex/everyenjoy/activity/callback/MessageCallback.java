/*
 * Listener that receives a single message string through onMessage.
 */
package com.melvidex.everyenjoy.activity.callback;

public interface MessageCallback {
    void onMessage(String msg);
}
