/*
 * Creates a DoorAuthorityHolder for each body row of a DoorModel list. It attaches no click
 * listener, because the holder sets its own.
 */
package com.melvidex.everyenjoy.holder.authority;

import android.content.Context;

import com.melvidex.everyenjoy.model.door.DoorModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class DoorAuthorityBodyFactory extends BodyListener<DoorModel> {
    @Override
    public CustomHolder getBodyHolder(Context context, List<DoorModel> lists, int id) {
        return new DoorAuthorityHolder(context, lists, id);
    }
}
