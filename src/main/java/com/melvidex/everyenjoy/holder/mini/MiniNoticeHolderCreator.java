package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.mini.MiniNotice;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MiniNoticeHolderCreator extends em.sang.com.allrecycleview.callback.BodyListener<MiniNotice> {

    private em.sang.com.allrecycleview.listener.ItemClickListener<MiniNotice> listener;

    public MiniNoticeHolderCreator(em.sang.com.allrecycleview.listener.ItemClickListener<MiniNotice> listener) {
        this.listener = listener;
    }


    /**
     * Ignores layoutId. Every notice row is built from item_mini_notice, whatever layoutId is requested,
     * and each holder gets the shared listener.
     */
    @Override
    public CustomHolder getBodyHolder(Context cx, List<MiniNotice> data, int layoutId) {
        CustomHolder holder = new MiniNoticeHolder(cx, data, R.layout.item_mini_notice);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
