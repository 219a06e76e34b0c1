/*
 * Makes InspectHolder rows for inspection advice and attaches the one click listener given at
 * construction.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.model.inspect.InspectAdvice;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class InspectHolderFactory extends BodyListener<InspectAdvice> {

    private ItemClickListener<InspectAdvice> listener;

    public InspectHolderFactory(ItemClickListener<InspectAdvice> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<InspectAdvice> datas, int itemId) {
        // The itemId argument is passed on as the row's layout resource id, so the caller decides
        // which layout each advice row uses.
        CustomHolder<InspectAdvice> holder = new InspectHolder(context, datas, itemId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
