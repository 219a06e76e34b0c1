package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.model.praise.PraiseDetail;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.c.a_2;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseAdapter extends c_2<PraiseDetail> {
    private a_2<PraiseDetail> listener;

    public PraiseAdapter(a_2<PraiseDetail> listener) {
        this.listener = listener;
    }

    /**
     * Every row is a PraiseHolder over beanList and itemResID, and the constructor's listener
     * receives its item clicks.
     */
    @Override
    public CustomHolder getBodyHolder(Context context, List<PraiseDetail> beanList, int itemResID) {
        CustomHolder<PraiseDetail> holder = new PraiseHolder(context, beanList, itemResID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

}
