/*
 * Supplies AddPhotoHolder rows for a list of photo paths, and passes the constructor's listener to
 * each holder so that taps on photos and on the add placeholder both reach it.
 */
package com.melvidex.everyenjoy.holder.photo;

import android.content.Context;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.listener.ItemClickListener;
import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class AddPhotoAdapter extends BodyListener<String> {
    /**
     * Can be null; AddPhotoHolder checks for that before each call.
     */
    private ItemClickListener<String> itemClickListener;
    public AddPhotoAdapter(ItemClickListener<String> itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
    @Override
    public CustomHolder getBodyHolder(Context context, List<String> paths, int resourceId) {
        CustomHolder customHolder=new AddPhotoHolder(context,paths,resourceId);
        customHolder.setOnTOnToolsItemClickListener(itemClickListener);
        return customHolder;
    }
}
