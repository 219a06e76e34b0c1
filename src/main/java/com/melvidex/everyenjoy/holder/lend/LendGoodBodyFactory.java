/*
 * Supplies the list adapter with LendGoodHolder rows, each wired to the one click listener passed
 * in at construction.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;

import com.melvidex.everyenjoy.model.lend.LendGood;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LendGoodBodyFactory extends BodyListener<LendGood> {
    private ItemClickListener<LendGood> listener;

    public LendGoodBodyFactory(ItemClickListener<LendGood> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LendGood> list, int layoutID) {
        CustomHolder<LendGood> customViewHolder = new LendGoodHolder(context, list, layoutID);
        // Passing null here is tolerated, because LendGoodHolder checks its listener for null
        // before each tap callback.
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
