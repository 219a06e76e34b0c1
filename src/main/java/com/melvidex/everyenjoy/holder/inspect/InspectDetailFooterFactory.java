/*
 * Makes inspection-image footer holders and reports how many images there are. The image list and
 * click listener are fixed at construction and shared by every holder it builds.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class InspectDetailFooterFactory extends BodyListener<String> {

    private ItemClickListener<String> listener;
    private List<String> data;

    public InspectDetailFooterFactory(ItemClickListener<String> listener, List<String> data) {
        this.listener = listener;
        this.data = data;
    }

    /**
     * Returns 0 for a null list, so a missing image list shows no footer items instead of
     * throwing.
     */
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public CustomHolder getBodyHolder(Context context, List<String> datas, int itemId) {
        CustomHolder<String> holder = new InspectDetailFooter(context, data, R.layout.item_inspect_image);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }
}
