/*
 * Creates a LiftAuthorityHolder for each body row of a LiftModel list, with no click listener
 * attached.
 */
package com.melvidex.everyenjoy.holder.authority;

import android.content.Context;

import com.melvidex.everyenjoy.model.lift.LiftModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LiftAuthorityBodyFactory extends BodyListener<LiftModel> {
    @Override
    public CustomHolder getBodyHolder(Context context, List<LiftModel> lists, int id) {
        return new LiftAuthorityHolder(context, lists, id);
    }
}
