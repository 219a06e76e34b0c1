/*
 * Supplies the list adapter with MiniGoodCheckHolder rows, the checkable good row, each wired to
 * the click listener passed at construction.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;

import com.melvidex.everyenjoy.model.mini.MiniGood;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MiniGoodBodyFactory extends BodyListener<MiniGood> {
    private ItemClickListener<MiniGood> listener;

    public MiniGoodBodyFactory(ItemClickListener<MiniGood> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MiniGood> list, int layoutID) {
        CustomHolder<MiniGood> customViewHolder = new MiniGoodCheckHolder(context, list, layoutID);
        // This listener hears only check-box taps, because MiniGoodCheckHolder clears the row's
        // own click handler.
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
