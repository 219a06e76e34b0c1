/*
 * Creates one MyPostHolder per body row, without the reply preview, each sharing this
 * TopicLikeListener, which MyPostHolder casts for like taps; layoutId is passed through unchanged.
 */
package com.melvidex.everyenjoy.holder.neighbor;

import android.content.Context;

import com.melvidex.everyenjoy.model.Topics;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class TopicHolderCreator extends em.sang.com.allrecycleview.callback.BodyListener<Topics.ListBean> {

    public TopicLikeListener listener;

    public TopicHolderCreator(TopicLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<Topics.ListBean> data, int layoutId) {
        CustomHolder holder = new MyPostHolder(context, data, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
