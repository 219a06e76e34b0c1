package com.melvidex.everyenjoy.holder.garden;

import android.content.Context;

import com.melvidex.everyenjoy.model.GardenGrids;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.c.a_2;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GardenGridAdapter extends c_2<GardenGrids> {
    private a_2<GardenGrids> listener;
    private GardenGridHolder.SelectedGridProvider selectedGridListener;

    public GardenGridAdapter(a_2<GardenGrids> listener, GardenGridHolder.SelectedGridProvider selectedGridListener) {
        this.listener = listener;
        this.selectedGridListener = selectedGridListener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<GardenGrids> lists, int itemID) {
        // All holders share one provider; a null provider means no row shows the selected mark.
        CustomHolder<GardenGrids> holder = new GardenGridHolder(context, lists, itemID, selectedGridListener);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
