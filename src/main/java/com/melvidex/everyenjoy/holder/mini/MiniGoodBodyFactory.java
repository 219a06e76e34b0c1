package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;

import com.melvidex.everyenjoy.model.mini.MiniGood;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.c.a_2;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Builds the selectable MiniGoodCheckHolder rather than MiniGoodHolder, wiring each row to the
 * listener given at construction.
 */
public class MiniGoodBodyFactory extends c_2<MiniGood> {
    private a_2<MiniGood> listener;

    public MiniGoodBodyFactory(a_2<MiniGood> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MiniGood> list, int layoutID) {
        CustomHolder<MiniGood> customViewHolder = new MiniGoodCheckHolder(context, list, layoutID);
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
