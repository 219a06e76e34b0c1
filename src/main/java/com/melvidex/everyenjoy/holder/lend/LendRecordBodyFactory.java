package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;

import com.melvidex.everyenjoy.model.lend.LendRecord;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.c.a_2;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Creates LendRecordHolder rows, each wired to the single listener passed in. The holder skips the
 * callback when that listener is null.
 */
public class LendRecordBodyFactory extends c_2<LendRecord> {
    private final a_2<LendRecord> listener;

    public LendRecordBodyFactory(a_2<LendRecord> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<LendRecord> list, int layoutID) {
        CustomHolder<LendRecord> customViewHolder = new LendRecordHolder(context, list, layoutID);
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
