/*
 * Item click listener with a like callback that MyPostHolder invokes when a row's like area is
 * tapped.
 */
package com.melvidex.everyenjoy.holder.neighbor;

import com.melvidex.everyenjoy.model.Topics;

public interface TopicLikeListener extends em.sang.com.allrecycleview.listener.ItemClickListener<Topics.ListBean> {

    void onLikeClick(int position, Topics.ListBean bean);
}
