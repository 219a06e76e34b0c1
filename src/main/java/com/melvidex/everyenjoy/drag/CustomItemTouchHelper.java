package com.melvidex.everyenjoy.drag;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * RecyclerView 左(或右)滑/长按拖拽移动
 */
public class CustomItemTouchHelper extends ItemTouchHelper {
    /**
     * Creates an ItemTouchHelper that will work with the given Callback.
     *
     * @param callback The Callback which controls the behavior of this touch helper.
     */
    public CustomItemTouchHelper(CustomItemTouchHelperCallback callback) {
        super(callback);
    }

}
