/*
 * Supplies the body rows for a list of notice entries: each call to getBodyHolder builds a
 * NoticeHolder over the given list and layout, and gives it the click listener passed to the
 * constructor.
 */
package com.melvidex.everyenjoy.holder.notice;

import android.content.Context;

import com.melvidex.everyenjoy.model.PlotNotice;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class NoticeAdapter extends BodyListener<PlotNotice.ListBean> {
    /**
     * May be null; NoticeHolder checks for null before reporting a click.
     */
    private ItemClickListener<PlotNotice.ListBean> listener;
    public NoticeAdapter(ItemClickListener<PlotNotice.ListBean> listener) {
        this.listener = listener;
    }
    @Override
    public CustomHolder getBodyHolder(Context context, List<PlotNotice.ListBean> mBodyData, int resourceId) {
        CustomHolder customHolder=new NoticeHolder(context,mBodyData,resourceId);
        customHolder.setOnTOnToolsItemClickListener(listener);
        return customHolder;
    }
}
