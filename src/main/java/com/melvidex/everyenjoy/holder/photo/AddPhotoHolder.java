/*
 * Binds one entry of a photo grid, where each string is either an image path or a fixed
 * placeholder for the add button. The same placeholder test drives both the click report and the
 * image choice, so the listener can tell an add tap from a photo tap by the position it receives.
 */
package com.melvidex.everyenjoy.holder.photo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class AddPhotoHolder extends CustomHolder<String> {

    public AddPhotoHolder(Context context, List<String> paths, int resourceId) {
        super(context, paths, resourceId);
    }

    /**
     * Binds either a photo or the add placeholder, marked by the exact string
     * com.melvidex.everyenjoy.firstImage; entries must be non-null because equals is called on them.
     */
    @Override
    public void initView(final int position, final List<String> data, Context context) {
        super.initView(position, data, context);
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // the "add" placeholder item reports position -1
                    listener.onItemClick(data.get(position).equals("com.melvidex.everyenjoy.firstImage") ? -1 : position, data.get(position));
                }
            }
        }));
        // For paths [a.jpg, placeholder], position 0 loads a.jpg as a thumbnail and a tap reports
        // 0, while position 1 shows the add_pic drawable and a tap reports -1; the image view is
        // set in both branches.
        if (!data.get(position).equals("com.melvidex.everyenjoy.firstImage")) {
            ImageLoader2.getInstance().displayThumbnail(context, data.get(position), (ImageView) holderHelper.getView(R.id.item_add_photo_view));
        } else {
            holderHelper.setImageResource(R.id.item_add_photo_view, R.drawable.add_pic);
        }
    }
}
