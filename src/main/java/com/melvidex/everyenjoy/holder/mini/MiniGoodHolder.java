/*
 * Binds a good row that can also act as a trailing add slot. A position inside the list shows the
 * good's name and a rounded image, and a position at or past the list's size shows an add tile
 * instead. Row taps go to the item listener with the good, or with null for the add tile.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.widget.gif.CornersGifView;
import com.melvidex.everyenjoy.model.mini.MiniGood;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MiniGoodHolder extends CustomHolder<MiniGood> {
    public MiniGoodHolder(Context mContext, List<MiniGood> mLists, int layoutID) {
        super(mContext, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<MiniGood> list, Context applicationAllContext) {
        super.initView(position, list, applicationAllContext);

        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The null item is how a listener tells the add tile from a real good. For
                    // example, with 3 goods a tap at position 3 passes null.
                    listener.onItemClick(position, position < list.size() ? list.get(position) : null);
                }
            }
        }));

        holderHelper.setVisibility(R.id.item_mini_good_add, position < list.size() ? View.GONE : View.VISIBLE);
        holderHelper.setVisibility(R.id.item_mini_good_content, position < list.size() ? View.VISIBLE : View.GONE);

        if (position < list.size()) {
            holderHelper.setText(R.id.item_mini_good_name, list.get(position).goodName);
            ImageLoader2.getInstance().displayRounded(applicationAllContext, list.get(position).goodImage, ((CornersGifView) holderHelper.getView(R.id.item_mini_good_image)), applicationAllContext.getResources().getDimensionPixelSize(R.dimen.qb_px_30));
        }
    }
}
