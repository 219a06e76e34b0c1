/*
 * Supplies the list adapter with LendRecordHolder rows, each wired to the click listener fixed at
 * construction. The field is final, so every holder from one factory shares it.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;

import com.melvidex.everyenjoy.model.lend.LendRecord;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LendRecordBodyFactory extends BodyListener<LendRecord> {
    private final ItemClickListener<LendRecord> listener;

    public LendRecordBodyFactory(ItemClickListener<LendRecord> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LendRecord> list, int layoutID) {
        CustomHolder<LendRecord> customViewHolder = new LendRecordHolder(context, list, layoutID);
        // A null listener is passed on as is, and LendRecordHolder then ignores taps.
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
