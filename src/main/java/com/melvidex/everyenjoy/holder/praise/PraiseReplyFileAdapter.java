/*
 * Creates PraiseReplyHolder rows for reply file entries of the nested ComplainReplyFile type,
 * attaching the listener supplied at construction to each holder so that every row reports clicks
 * to one callback.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;

import com.melvidex.everyenjoy.model.ReplyDetailResult;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseReplyFileAdapter extends BodyListener<ReplyDetailResult.ComplainReplyFile> {
    private ItemClickListener<ReplyDetailResult.ComplainReplyFile> listener;

    public PraiseReplyFileAdapter(ItemClickListener<ReplyDetailResult.ComplainReplyFile> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ReplyDetailResult.ComplainReplyFile> beanList, int itemResID) {
        // The holder receives the library's list and layout id unchanged.
        CustomHolder<ReplyDetailResult.ComplainReplyFile>
                holder = new PraiseReplyHolder(context, beanList, itemResID);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
