/*
 * Builds a ServiceHolder whenever the list needs a body holder and gives it the item click
 * listener passed to the constructor, so every holder it makes shares one listener.
 */
package com.melvidex.everyenjoy.adapter.services;

import android.content.Context;

import com.melvidex.everyenjoy.model.services.NearService;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ServiceHolderFactory extends BodyListener<NearService> {
    ItemClickListener<NearService> listener;

    public ServiceHolderFactory(ItemClickListener<NearService> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<NearService> services, int itemLayoutID) {
        CustomHolder<NearService> holder = new ServiceHolder(context, services, itemLayoutID);
        // The listener may be null; ServiceHolder checks it before each call.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
