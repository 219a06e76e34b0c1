/*
 * Two-button callback for a dialog's positive and negative actions.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

public interface DialogActionListener {
    void onPositive();
    void onNegative();
}
