/*
 * Single callback fired when an operation finishes.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

/**
 * 完成回调监听
 */
public interface FinishCallback {
    void onFinish();
}
