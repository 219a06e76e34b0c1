/*
 * Builds a GardenGridHolder for the rows of a grid list, passing each one both the item click
 * listener and the provider that reports the selected name.
 */
package com.melvidex.everyenjoy.holder.garden;

import android.content.Context;

import com.melvidex.everyenjoy.model.GardenGrids;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GardenGridAdapter extends BodyListener<GardenGrids> {
    private ItemClickListener<GardenGrids> listener;
    /**
     * Every holder shares this provider and asks it for the name each time a row is bound. A new
     * selection therefore shows only after the rows are bound again.
     */
    private GardenGridHolder.SelectedGridProvider selectedGridProvider;

    public GardenGridAdapter(ItemClickListener<GardenGrids> listener, GardenGridHolder.SelectedGridProvider selectedGridProvider) {
        this.listener = listener;
        this.selectedGridProvider = selectedGridProvider;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<GardenGrids> lists, int itemID) {
        // The holder calls the listener with the tapped position and its GardenGrids item.
        CustomHolder<GardenGrids> holder = new GardenGridHolder(context, lists, itemID, selectedGridProvider);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
