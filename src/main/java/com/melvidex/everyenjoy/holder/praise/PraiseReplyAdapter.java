/*
 * Supplies PraiseDetailFooter holders for reply models and reports the size of its list through
 * getCount. Each holder is bound to the list given at construction and to the item_praise_reply
 * layout, and gets the listener given at construction.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.praise.PraiseReplyModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseReplyAdapter extends BodyListener<PraiseReplyModel> {
    private List<PraiseReplyModel> data;
    private ItemClickListener<PraiseReplyModel> listener;

    public PraiseReplyAdapter(ItemClickListener<PraiseReplyModel> listener,
                              List<PraiseReplyModel> data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * Returns 0 when no list was given, otherwise the stored list's size.
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PraiseReplyModel> beanList, int itemResID) {
        // The beanList and itemResID arguments are not used here, so the holder reads the
        // constructor's list instance and always uses the fixed reply layout.
        CustomHolder<PraiseReplyModel> holder = new PraiseDetailFooter(context, data, R.layout.item_praise_reply);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
