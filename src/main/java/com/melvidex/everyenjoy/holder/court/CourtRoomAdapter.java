/*
 * Builds a CourtRoomHolder for the rows of a list of rooms. Each holder gets the click listener
 * passed to this adapter.
 */
package com.melvidex.everyenjoy.holder.court;

import android.content.Context;

import com.melvidex.everyenjoy.model.court.CourtRoom;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class CourtRoomAdapter extends BodyListener<CourtRoom> {
    private ItemClickListener<CourtRoom> listener;

    public CourtRoomAdapter(ItemClickListener<CourtRoom> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<CourtRoom> lists, int itemID) {
        CustomHolder<CourtRoom> holder = new CourtRoomHolder(context, lists, itemID);
        // CourtRoomHolder checks only that this listener is non-null before it opens the detail
        // screen, so passing null turns off row taps.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
