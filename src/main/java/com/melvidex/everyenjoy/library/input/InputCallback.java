/*
 * Receives the field's text once DecimalTextWatcher has applied its rewrites.
 */
package com.melvidex.everyenjoy.library.input;

public interface InputCallback {
    void onValueChanged(String newValue);
}
