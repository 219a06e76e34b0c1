/*
 * Creates a TopicHolder for each reply row from the adapter's data and layout; unlike
 * ReportReasonHolderFactory, it attaches no item click listener.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;

import com.melvidex.everyenjoy.model.TopicReply;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.callback.BodyListener;

import java.util.List;

public class TopicHolderFactory extends BodyListener<TopicReply> {
    @Override
    public CustomHolder getBodyHolder(Context context, List<TopicReply> datas, int layoutId) {
        return new TopicHolder(context, datas, layoutId);
    }
}
