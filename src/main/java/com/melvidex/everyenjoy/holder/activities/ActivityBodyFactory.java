/*
 * Builds an ActivityHolder for each body row and attaches the click listener given at
 * construction, so every holder it creates reports clicks to that same listener.
 */
package com.melvidex.everyenjoy.holder.activities;

import android.content.Context;

import com.melvidex.everyenjoy.model.ActivityModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ActivityBodyFactory extends BodyListener<ActivityModel> {

    /**
     * Passed unchanged to each holder this factory creates.
     */
    private ItemClickListener<ActivityModel> listener;

    public ActivityBodyFactory(ItemClickListener<ActivityModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<ActivityModel> lists, int bodyLayout) {
        CustomHolder<ActivityModel> holder = new ActivityHolder(context, lists, bodyLayout);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
