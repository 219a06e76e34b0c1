package com.melvidex.everyenjoy.holder.party;

import android.content.Context;

import com.melvidex.everyenjoy.model.party.PartyArticle;

import em.sang.com.allrecycleview.b.c_2;
import em.sang.com.allrecycleview.c.a_2;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * Adapter whose body rows are PartyArticlesHolder instances; the listener is fixed at construction
 * and attached to every holder created.
 */
public class PartyArticlesAdapter extends c_2<PartyArticle> {
    private final a_2<PartyArticle> listener;

    public PartyArticlesAdapter(a_2<PartyArticle> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PartyArticle> orderDetailBodeData, int resourceId) {
        CustomHolder customHolder=new PartyArticlesHolder(context,orderDetailBodeData,resourceId);
        customHolder.setOnTOnToolsItemClickListener(listener);
        return customHolder;
    }
}
