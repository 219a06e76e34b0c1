package com.melvidex.everyenjoy.library.localimage.r;

import com.melvidex.everyenjoy.library.localimage.entity.ImageItem;

import java.util.List;

/**
 * 选择容器接口
 */

public interface SelectionHolder {
    /**
     * 判断所选集合是否包含该item
     *
     * @param item 图片item
     * @return 是否包含item
     */
    boolean isSelected(ImageItem item);

    /**
     * 选择图片item
     * @param item 图片
     */
    void select(ImageItem item);

    /**
     * Number of items currently held as selected.
     */
    int getCount();

    /**
     * 清除所有被选择图片item
     */
    void clearSelection();

    /**
     * The items selected so far, as kept by the implementation.
     */
    List<ImageItem> getSelected();
}
