/*
 * Turns a list of plain strings into PraiseDetailHolder rows, giving every holder the string-typed
 * click listener passed to the constructor.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseTextAdapter extends BodyListener<String> {
    private ItemClickListener<String> listener;

    public PraiseTextAdapter(ItemClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> beanList, int itemResID) {
        CustomHolder<String> holder = new PraiseDetailHolder(context, beanList, itemResID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
