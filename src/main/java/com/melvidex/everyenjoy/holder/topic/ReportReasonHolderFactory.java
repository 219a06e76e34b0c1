/*
 * Creates report-reason row holders for the list adapter and gives each one the item click
 * listener passed to the constructor, which ReportReasonHolder calls with the tapped position and
 * reason.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;

import com.melvidex.everyenjoy.model.topic.ReportReason;

import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;

public class ReportReasonHolderFactory extends BodyListener<ReportReason> {
    private ItemClickListener<ReportReason> listener;
    public ReportReasonHolderFactory(ItemClickListener<ReportReason> listener) {
        this.listener = listener;
    }
    @Override
    public CustomHolder getBodyHolder(Context context, List<ReportReason> datas, int layoutId) {
        CustomHolder<ReportReason> holder = new ReportReasonHolder(context, datas, layoutId);
        // Every holder this factory creates shares this single listener.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
