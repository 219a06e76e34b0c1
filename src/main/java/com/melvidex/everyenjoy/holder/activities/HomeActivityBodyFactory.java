/*
 * Works like ActivityBodyFactory but builds HomeActivityHolder rows, handing each one the listener
 * supplied to the constructor.
 */
package com.melvidex.everyenjoy.holder.activities;

import android.content.Context;

import com.melvidex.everyenjoy.model.ActivityModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class HomeActivityBodyFactory extends BodyListener<ActivityModel> {

    /**
     * The field is public, so it can be reassigned after construction. Holders created afterwards
     * get the new value, while holders already built keep the listener they were given.
     */
    public ItemClickListener<ActivityModel> listener;

    public HomeActivityBodyFactory(ItemClickListener<ActivityModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ActivityModel> lists, int layoutId) {
        CustomHolder<ActivityModel> holder = new HomeActivityHolder(context, lists, layoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
