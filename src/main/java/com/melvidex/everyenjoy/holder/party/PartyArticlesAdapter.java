/*
 * Supplies body rows for a list of party articles, creating a PartyArticlesHolder on each call and
 * giving it the item click listener held since construction.
 */
package com.melvidex.everyenjoy.holder.party;

import android.content.Context;

import com.melvidex.everyenjoy.model.party.PartyArticle;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PartyArticlesAdapter extends BodyListener<PartyArticle> {
    /**
     * Final and possibly null; PartyArticlesHolder calls it only after a null check.
     */
    private final ItemClickListener<PartyArticle> listener;

    public PartyArticlesAdapter(ItemClickListener<PartyArticle> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<PartyArticle> articles, int resourceId) {
        CustomHolder customHolder=new PartyArticlesHolder(context,articles,resourceId);
        customHolder.setOnTOnToolsItemClickListener(listener);
        return customHolder;
    }
}
