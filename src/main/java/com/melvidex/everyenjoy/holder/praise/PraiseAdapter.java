/*
 * Builds a PraiseHolder for each PraiseDetail list that the recycler library asks for, and gives
 * every holder the click listener passed to the constructor, so taps on any row reach one
 * callback.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.model.praise.PraiseDetail;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseAdapter extends BodyListener<PraiseDetail> {
    private ItemClickListener<PraiseDetail> listener;

    public PraiseAdapter(ItemClickListener<PraiseDetail> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PraiseDetail> beanList, int itemResID) {
        // The holder uses the list and layout id that the library passes in, unchanged.
        CustomHolder<PraiseDetail> holder = new PraiseHolder(context, beanList, itemResID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
