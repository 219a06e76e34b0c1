/*
 * Sizes and pads one image of a praise detail grid based on how many images there are, then loads
 * it cropped. One image fills a single large cell, two or four go in two columns, and any other
 * count goes in three columns. Outer grid edges get double padding, and the bottom corner cells
 * get rounded backgrounds.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseDetailHolder extends CustomHolder<String> {

    public PraiseDetailHolder(Context context, List<String> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initView(final int position, final List<String> data, final Context context) {
        LogUtils.logInfo("PraiseDetail : initView");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        // width stays -1 for a single image, which leaves the view's width as the layout gives it;
        // the height is always set.
        int width = -1;
        int size;
        int left = 1;
        int right = 1;
        int buttom = 1;
        if (data.size() == 1) {
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_460);
            holderHelper.getView(R.id.item_praise_image_parent).setBackgroundResource(R.drawable.bg_white_bottom_radius);
            left = 2;
            right = 2;
            buttom = 2;
        } else if (data.size() == 4 || data.size() == 2) {
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_440);
            width = context.getResources().getDimensionPixelSize(R.dimen.qb_px_440);
            if (position == data.size() - 1) {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundResource(R.drawable.bg_white_bottom_right_radius);
            } else if (position == data.size() - 2) {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundResource(R.drawable.bg_white_bottom_left_radius);
            } else {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundColor(Color.WHITE);
            }
            if (position % 2 == 0) {
                left = 2;
                right = 1;
            } else {
                left = 1;
                right = 2;
            }
            if (position < data.size() - 2) {
                buttom = 1;
            } else {
                buttom = 2;
            }

        } else {
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);
            width = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);
            // lastRowStart is the first index of the final row of three: seven or eight images
            // give 6, five give 3.
            int lastRowStart = (data.size() - 1) / 3 * 3;
            // When the last row holds one image, that image is both the last and lastRowStart; the
            // second check keeps it out of this branch, so it gets the bottom-left radius instead.
            if (position == data.size() - 1 && position != lastRowStart) {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundResource(R.drawable.bg_white_bottom_right_radius);
            } else if (position == lastRowStart) {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundResource(R.drawable.bg_white_bottom_left_radius);
            } else {
                holderHelper.getView(R.id.item_praise_image_parent).setBackgroundColor(Color.WHITE);
            }
            // position % 3 is the column: 0 is the left edge, 2 the right edge, and 1 the middle,
            // with single padding on both sides.
            if (position % 3 == 0) {
                left = 2;
                right = 1;
            } else if (position % 3 == 2) {
                left = 1;
                right = 2;
            } else {
                left = 1;
                right = 1;
            }
            // The positions in the last row get double bottom padding; with 7 images that is
            // position 6.
            if (position < lastRowStart) {
                buttom = 1;
            } else {
                buttom = 2;
            }

        }
        // All padding is a multiple of spacing; the top is always one unit.
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        holderHelper.getView(R.id.item_praise_image_parent).setPadding(left * spacing, spacing, right * spacing, buttom * spacing);
        holderHelper.getView(R.id.item_praise_image_view).getLayoutParams().height = size;
        if (width > 0) {
            holderHelper.getView(R.id.item_praise_image_view).getLayoutParams().width = width;
        }
        ImageLoader2.getInstance().displayCropped(context, data.get(position), (ImageView) holderHelper.getView(R.id.item_praise_image_view));
    }
}
