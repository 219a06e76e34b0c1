/*
 * Makes inspection image body holders and gives the image count. The list and listener are fixed
 * at construction and shared by every holder.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class InspectDetailHolderFactory extends BodyListener<String> {

    private ItemClickListener<String> listener;
    private List<String> data;

    public InspectDetailHolderFactory(ItemClickListener<String> listener, List<String> data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * A null list counts as zero items, so the body stays empty instead of throwing.
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> datas, int itemId) {
        CustomHolder<String> holder = new InspectDetailHolder(context, data, R.layout.item_inspect_image);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
