/*
 * Binds one lend record row and switches its look on the record's state. State 0 is shown as a
 * loan, with a pink name, the borrow remark, the lend time and the lend flag. Any other value is
 * shown as a return, with a green name, the return remark and the return flag. Row taps go to the
 * item listener with the position and the record.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.lend.LendRecord;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class LendRecordHolder extends CustomHolder<LendRecord> {
    public LendRecordHolder(Context context, List<LendRecord> mLists, int layoutID) {
        super(context, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<LendRecord> list, Context applicationAllContext) {
        super.initView(position, list, applicationAllContext);

        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));

        holderHelper.setText(R.id.item_lend_record_good, list.get(position).borrowingName);

        holderHelper.setTextColor(R.id.item_lend_record_good, list.get(position).state == 0 ? R.color.text_pink_color : R.color.text_green);

        // Picks the remark that matches the state, and an empty or null remark shows as 无. For
        // example, state 1 with an empty returnInfo gives the return-remark prefix followed by 无.
        String remarkShow = list.get(position).state == 0 ? list.get(position).borrowingInfo : list.get(position).returnInfo;

        holderHelper.setText(R.id.item_lend_record_remark, (list.get(position).state == 0 ? "借用备注: " : "归还备注: ") + (TextUtils.isEmpty(remarkShow) ? "无" : remarkShow));

        // The lend time block shows only for state 0 with a nonzero createTime. The text below is
        // still set even when the block is hidden.
        holderHelper.setVisibility(R.id.item_lend_record_lend_time_layout, 0 == list.get(position).state && 0L != list.get(position).createTime ? View.VISIBLE : View.GONE);

        holderHelper.setText(R.id.item_lend_record_lend_time, DateUtils.getDateToString(list.get(position).createTime, "yyyy/MM/dd HH:mm"));

        // The return time block shows only when state is exactly 1 and returnTime is non-empty.
        // The text itself is written only when returnTime is non-empty.
        holderHelper.setVisibility(R.id.item_lend_record_return_time_layout, 1 == list.get(position).state && !TextUtils.isEmpty(list.get(position).returnTime) ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(list.get(position).returnTime)) {
            holderHelper.setText(R.id.item_lend_record_return_time, DateUtils.getDateToString(list.get(position).returnTime, "yyyy/MM/dd HH:mm"));
        }

        holderHelper.setImageResource(R.id.item_lend_record_state, 0 == list.get(position).state ? R.drawable.icon_flag_lend : R.drawable.icon_flag_return);
    }
}
