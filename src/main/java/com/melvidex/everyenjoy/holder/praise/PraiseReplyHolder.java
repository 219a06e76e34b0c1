/*
 * Sizes, pads and loads one file image of a reply using the same grid rules as the praise detail
 * images: one large cell, two columns for two or four files, three columns otherwise. It sets no
 * backgrounds, and loads each file from its uri field, cropped into the image view.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ReplyDetailResult;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseReplyHolder extends CustomHolder<ReplyDetailResult.ComplainReplyFile> {

    public PraiseReplyHolder(Context context, List<ReplyDetailResult.ComplainReplyFile> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initView(final int position, final List<ReplyDetailResult.ComplainReplyFile> data, final Context context) {
        LogUtils.logInfo("PraiseDetail : initView");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        // width -1 means the single-file case leaves the layout width unchanged.
        int width = -1;
        int size;
        int left = 1;
        int right = 1;
        int buttom = 1;
        // A single file gets double padding on the left, right and bottom, and the qb_px_460
        // height.
        if (data.size() == 1) {
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_460);
            left = 2;
            right = 2;
            buttom = 2;
        } else if (data.size() == 4 || data.size() == 2) {
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_440);
            width = context.getResources().getDimensionPixelSize(R.dimen.qb_px_440);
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
            // Three-column cells use qb_px_280 for both height and width.
            size = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);
            width = context.getResources().getDimensionPixelSize(R.dimen.qb_px_280);
            // position % 3 gives the column; the left and right edge columns take double outer
            // padding, and the middle column takes single padding on both sides.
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
            // The positions in the last row get 2 units of bottom padding; with 7 images that is
            // position 6.
            if (position < (data.size() - 1) / 3 * 3) {
                buttom = 1;
            } else {
                buttom = 2;
            }

        }
        // Padding is in units of spacing; the top is always one unit.
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        holderHelper.getView(R.id.item_praise_reply_image_parent).setPadding(left * spacing, spacing, right * spacing, buttom * spacing);
        holderHelper.getView(R.id.item_praise_reply_image_view).getLayoutParams().height = size;
        if (width > 0) {
            holderHelper.getView(R.id.item_praise_reply_image_view).getLayoutParams().width = width;
        }
        ImageLoader2.getInstance().displayCropped(context, data.get(position).uri , (ImageView) holderHelper.getView(R.id.item_praise_reply_image_view));
    }
}
