/*
 * Builds HomeTopHolder instances and attaches the item-click listener given to the factory. Every
 * holder it creates reports taps to that same listener.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;

import com.melvidex.everyenjoy.model.ModuleBean;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class HomeTopHolderFactory extends BodyListener<ModuleBean> {

    private ItemClickListener<ModuleBean> listener;

    public HomeTopHolderFactory(ItemClickListener<ModuleBean> listener) {
        this.listener = listener;
    }

    public CustomHolder createHolder(Context context, List<ModuleBean> datas, boolean simpleMode) {
        CustomHolder<ModuleBean> holder = new HomeTopHolder(context, datas, simpleMode);
        // Without this call, the holder's listener stays unset and its notifyItemClick ignores
        // taps.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
