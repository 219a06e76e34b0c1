package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;

import com.melvidex.everyenjoy.model.mini.MiniGood;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Creates one MiniGoodHolder per body row. Every holder shares this listener, and layoutId is passed
 * unchanged as the holder's third argument.
 */
public class MiniGoodHolderCreator extends em.sang.com.allrecycleview.callback.BodyListener<MiniGood> {

    private em.sang.com.allrecycleview.listener.ItemClickListener<MiniGood> listener;

    public MiniGoodHolderCreator(em.sang.com.allrecycleview.listener.ItemClickListener<MiniGood> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MiniGood> data, int layoutId) {
        CustomHolder holder = new MiniGoodHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
