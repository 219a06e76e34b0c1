/*
 * Callback for a tap on a picker item at a position, with the isCameraOrExceed flag.
 */
package com.melvidex.everyenjoy.library.localimage.r;

import android.view.View;

/**
 * 图片点击回调监听
 */
public interface OnItemClickListener {
    void onItemClick(View view, int pos, boolean isCameraOrExceed);
}
