/*
 * Binds a mini record row as a single label holding appletCreateTime, formatted to year, month,
 * day, hour and minute. Row taps go to the item listener with the position and the record.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.mini.MiniRecord;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class MiniRecordHolder extends CustomHolder<MiniRecord> {
    public MiniRecordHolder(Context mContext, List<MiniRecord> mLists, int layoutID) {
        super(mContext, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<MiniRecord> list, Context applicationAllContext) {
        super.initView(position, list, applicationAllContext);

        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));

        // Unlike the good and notice rows, there is no size check here, so each bound position
        // must be inside the list.
        holderHelper.setText(R.id.item_mini_record_label, DateUtils.getDateToString(list.get(position).appletCreateTime, "yyyy年MM月dd日 HH:mm"));
    }
}
