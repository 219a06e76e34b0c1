/*
 * Supplies the list adapter with MemberHolder rows, each given the click listener passed at
 * construction so that taps on a member row reach the caller.
 */
package com.melvidex.everyenjoy.holder.member;

import android.content.Context;

import com.melvidex.everyenjoy.model.member.MemberModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MemberBodyFactory extends BodyListener<MemberModel> {

    private ItemClickListener<MemberModel> listener;


    public MemberBodyFactory(ItemClickListener<MemberModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<MemberModel> list, int layoutID) {
        CustomHolder<MemberModel> customViewHolder = new MemberHolder(context, list, layoutID);
        // Every holder from this factory shares the same listener. Null is passed through, and
        // MemberHolder then ignores taps.
        customViewHolder.setOnTOnToolsItemClickListener(listener);
        return customViewHolder;
    }
}
