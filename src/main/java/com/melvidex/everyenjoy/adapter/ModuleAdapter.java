/*
 * Adapter for ModuleBean rows. It wraps the caller's click listener in a ModuleListener, forwards
 * an editing flag to it, and offers helpers that change data and send the matching item
 * notifications.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;

import com.melvidex.everyenjoy.listener.ModuleListener;
import com.melvidex.everyenjoy.listener.MyRecyclerViewClickListener;
import com.melvidex.everyenjoy.model.ModuleBean;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;

import java.util.List;

public class ModuleAdapter extends DefaultAdapter<ModuleBean> {
    public ModuleAdapter(Context context,
                         List<ModuleBean> data,
                         int itemLayoutId,
                         MyRecyclerViewClickListener<ModuleBean> listener,
                         int type,
                         boolean isSimpleMode) {
        // The caller's listener is wrapped in ModuleListener with isSimpleMode. setEditing2 and
        // isEditing2 cast listener to ModuleListener.
        super(context, data, itemLayoutId, new ModuleListener(listener, isSimpleMode));
    }

    /**
     * The editing state lives in the wrapping ModuleListener, not in the adapter.
     */
    public void setEditing2(boolean isEditing) {
        ((ModuleListener) listener).setEditing(isEditing);
    }

    public boolean isEditing2() {
        return ((ModuleListener) listener).isEditing();
    }

    public void insertItem(int position, ModuleBean data) {
        this.data.add(position, data);
        this.notifyItemInserted(position);
    }

    public void addItem(ModuleBean data) {
        // Appends at the end and notifies the new last index, size() - 1.
        this.data.add(this.data.size(), data);
        this.notifyItemInserted(this.data.size() - 1);
    }

    public void removeItem(int position) {
        data.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one are rebound only when it was not the last row. For example,
        // with 5 rows, removing index 1 leaves 4 and notifies range (1, 3).
        if (position != data.size()) {
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

}
