package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;

import com.melvidex.everyenjoy.model.mini.MiniNotice;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Creates one MiniNoticeCheckHolder per body row. Every holder shares this listener, and layoutId is
 * passed unchanged as the holder's third argument.
 */
public class MiniNoticeCheckHolderCreator extends em.sang.com.allrecycleview.callback.BodyListener<MiniNotice> {

    private em.sang.com.allrecycleview.listener.ItemClickListener<MiniNotice> listener;

    public MiniNoticeCheckHolderCreator(em.sang.com.allrecycleview.listener.ItemClickListener<MiniNotice> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MiniNotice> data, int layoutId) {
        CustomHolder holder = new MiniNoticeCheckHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
