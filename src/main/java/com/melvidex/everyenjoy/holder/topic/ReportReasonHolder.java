/*
 * Binds one report reason per row: it shows the reason's title and, when a listener is set,
 * reports a row tap with the row position and that reason.
 */
package com.melvidex.everyenjoy.holder.topic;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.topic.ReportReason;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ReportReasonHolder extends CustomHolder<ReportReason> {
    public ReportReasonHolder(Context context, List<ReportReason> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int position, final List<ReportReason> data, Context context) {
        super.initView(position, data, context);
        // position and data are captured at bind time, so a tap reports the item this row was last
        // bound to.
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still gets taps.
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        }));
        holderHelper.setText(R.id.tv_report_reason, data.get(position).getTitle());
    }
}
