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
        // isEditing2 cast j to ModuleListener.
        super(context, data, itemLayoutId, new ModuleListener(listener, isSimpleMode));
    }

    public void setEditing2(boolean isEditing) {
        ((ModuleListener) j).setEditing(isEditing);
    }

    public boolean isEditing2() {
        return ((ModuleListener) j).isEditing();
    }

    public void insertItem(int position, ModuleBean data) {
        this.d.add(position, data);
        this.notifyItemInserted(position);
    }

    public void addItem(ModuleBean data) {
        // Appends at the end, then notifies the new last index, size() - 1.
        this.d.add(this.d.size(), data);
        this.notifyItemInserted(this.d.size() - 1);
    }

    public void removeItem(int position) {
        d.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one shift up and are rebound, unless it was the last row. For
        // example, removing index 2 of 5 rebinds indices 2..3.
        if (position != d.size()) {
            notifyItemRangeChanged(position, d.size() - position);
        }
    }

}
