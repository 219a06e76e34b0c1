/*
 * Listener told when something is toggled open or closed, or reset.
 */
package com.melvidex.everyenjoy.activity.callback;

public interface StateCallback {
    void onToggle(boolean open);
    void onReset();
}
