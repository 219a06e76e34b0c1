/*
 * Callback given the position, item, add-or-remove flag and selection cap whenever an image item
 * is toggled.
 */
package com.melvidex.everyenjoy.library.localimage.r;

import com.melvidex.everyenjoy.library.localimage.entity.ImageItem;

/**
 * item选择回调监听
 */

public interface OnItemSelectListener {
    boolean onItemSelect(int pos, ImageItem item, boolean isAdd, int maxImages);
}
