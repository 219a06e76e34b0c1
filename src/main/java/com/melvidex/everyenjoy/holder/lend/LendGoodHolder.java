/*
 * Binds one borrowable good row: it shows the good's name and reports row taps to the item
 * listener with the position and the good at that position.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.lend.LendGood;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LendGoodHolder extends CustomHolder<LendGood> {
    public LendGoodHolder(Context context, List<LendGood> mLists, int layoutID) {
        super(context, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<LendGood> list, Context applicationAllContext) {
        // The handler captures this bind's position and list, so it is replaced on every bind. A
        // tap with no listener set does nothing.
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));
        holderHelper.setText(R.id.item_lend_good_name, list.get(position).name);
    }
}
