/*
 * Creates one PostHolder per body row, each sharing this TopicLikeListener, which MyPostHolder
 * casts when a like area is tapped; layoutId is passed through unchanged.
 */
package com.melvidex.everyenjoy.holder.neighbor;

import android.content.Context;

import com.melvidex.everyenjoy.model.Topics;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PostHolderCreator extends em.sang.com.allrecycleview.callback.BodyListener<Topics.ListBean> {

    public TopicLikeListener listener;

    public PostHolderCreator(TopicLikeListener listener) {
        this.listener = listener;
    }


    @Override
    public CustomHolder getBodyHolder(Context context, List<Topics.ListBean> data, int layoutId) {
        CustomHolder holder = new PostHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
