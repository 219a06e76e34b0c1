/*
 * Applies swipe and drag gestures to a RecyclerView adapter's backing list. Each callback edits
 * the list first and then notifies the adapter of the same change. With a null list both callbacks
 * do nothing, and onMove reports the move as refused.
 */
package com.melvidex.everyenjoy.drag;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class ListDragListener<T> implements DragListener {
    private RecyclerView.Adapter adapter;
    private List<T> datas;

    public ListDragListener(RecyclerView.Adapter adapter, List<T> datas) {
        this.adapter = adapter;
        this.datas = datas;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (null == datas) {
            return;
        }
        //数据移除
        datas.remove(viewHolder.getAdapterPosition());
        adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (null == datas) {
            return false;
        }
        //得到拖动ViewHolder的position
        int fromPosition = viewHolder.getAdapterPosition();
        //得到目标ViewHolder的position
        int toPosition = target.getAdapterPosition();
        // swap exchanges only the two entries: in [A, B, C], moving 1 to 2 gives [A, C, B].
        Collections.swap(datas, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }
}
