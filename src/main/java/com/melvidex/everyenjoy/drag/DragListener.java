/*
 * Callbacks for list gestures: onSwiped for a row swiped away, onMove for a row dragged onto
 * another row's position.
 */
package com.melvidex.everyenjoy.drag;

import androidx.recyclerview.widget.RecyclerView;

public interface DragListener {
    //在这里编写拖动的一些逻辑
    void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

    boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

}
