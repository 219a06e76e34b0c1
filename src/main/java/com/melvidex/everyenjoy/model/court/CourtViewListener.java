/*
 * Plugs CourtModel into the allrecycleview BodyListener callback so that a list can create its
 * body rows.
 */
package com.melvidex.everyenjoy.model.court;

import android.content.Context;

import com.melvidex.everyenjoy.holder.court.CourtHolder;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class CourtViewListener extends BodyListener<CourtModel>{
    @Override
    public CustomHolder getBodyHolder(Context context, List<CourtModel> data, int type) {
        // Each call builds a fresh CourtHolder over the whole data list and the view type passed
        // in.
        return new CourtHolder(context,data,type);
    }
}
