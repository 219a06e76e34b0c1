/*
 * Listener that receives one chosen string value through onValueChosen.
 */
package com.melvidex.everyenjoy.activity.callback;

public interface SingleValueCallback {
    void onValueChosen(String value);
}
