/*
 * Callback pair reporting either a compression result path or a failure message.
 */
package com.melvidex.everyenjoy.util;

public interface CompressListener {
    void onSuccess(String path);

    void onFailed(String msg);
}
