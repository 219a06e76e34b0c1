/*
 * Adapts ItemTouchHelper to a DragListener. The helper asks this callback which movements are
 * allowed and whether a long press starts a drag. It passes each move to the listener, and the
 * listener's boolean answer decides whether the helper treats the move as made.
 */
package com.melvidex.everyenjoy.drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag in every direction (the module grids are grids), no swipe. Moves are handed to
 * the DragListener; dragging stays off until setDragEnabled(true).
 */
public class CustomItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final DragListener listener;
    /**
     * Starts false and is read on each long press, so a change takes effect from the next press
     * on.
     */
    private boolean dragEnabled;

    public CustomItemTouchHelperCallback(DragListener listener) {
        this.listener = listener;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 allow no swipe direction, so the helper does not start a swipe and
        // onSwiped is not reached through it.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // With no listener every move is refused, so the item can be dragged but the list order
        // does not change.
        return listener != null && listener.onMove(recyclerView, viewHolder, target);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        if (listener != null) {
            listener.onSwiped(viewHolder, direction);
        }
    }
}
