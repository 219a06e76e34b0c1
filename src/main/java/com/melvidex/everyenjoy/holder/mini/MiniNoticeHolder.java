/*
 * Binds a notice row that can also serve as a trailing add slot. A position inside the list shows
 * the notice's title and its creation time formatted by DateUtils, while a position at or past the
 * list's size shows the add view. Taps go to the item listener with the notice, or with null for
 * the add slot.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.mini.MiniNotice;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MiniNoticeHolder extends CustomHolder<MiniNotice> {
    public MiniNoticeHolder(Context mContext, List<MiniNotice> mLists, int layoutID) {
        super(mContext, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<MiniNotice> list, Context applicationAllContext) {
        super.initView(position, list, applicationAllContext);

        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, position < list.size() ? list.get(position) : null);
                }
            }
        }));

        // The add view and the content view are toggled as a pair, so exactly one is visible. With
        // 2 notices, position 2 shows only the add view.
        holderHelper.setVisibility(R.id.item_mini_notice_add, position < list.size() ? View.GONE : View.VISIBLE);
        holderHelper.setVisibility(R.id.item_mini_notice_content, position < list.size() ? View.VISIBLE : View.GONE);

        if (position < list.size()) {
            holderHelper.setText(R.id.item_mini_notice_title, list.get(position).getTitle());
            holderHelper.setText(R.id.item_mini_notice_date, DateUtils.getPlotNoticeTimeStr(list.get(position).getCreateTime()));
        }
    }
}
