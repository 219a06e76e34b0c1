/*
 * Binds one entry into a list row: content text, creation time, a type tag, the department name
 * and a cancelled mark. A row tap reports the position and entry to the listener.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.praise.PraiseDetail;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class PraiseHolder extends CustomHolder<PraiseDetail> {

    public PraiseHolder(Context context, List<PraiseDetail> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initView(final int position, final List<PraiseDetail> data, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });

        holderHelper.setText(R.id.item_praise_content, data.get(position).info);
        String date = data.get(position).createTime;
        // The literal string "null" is treated like an empty value and gives a blank date; any
        // other non-empty createTime must parse as a long.
        if (!"null".equals(date) && !TextUtils.isEmpty(date)) {
            holderHelper.setText(R.id.item_praise_date, DateUtils.getDateToStringInfo(Long.parseLong(data.get(position).createTime)));
        } else {
            holderHelper.setText(R.id.item_praise_date, "");
        }
        // isPraise 0 picks the first label and the pink tag background; any other value picks the
        // second label and the blue one, so text and colour stay paired.
        holderHelper.setText(R.id.item_praise_type, data.get(position).isPraise == 0 ? "投诉" : "表扬");
        if (data.get(position).isPraise == 0) {
            holderHelper.setBackgroundResource(R.id.item_praise_type, R.drawable.bg_neighbor_tag_pink);
        } else {
            holderHelper.setBackgroundResource(R.id.item_praise_type, R.drawable.bg_neighbor_tag_blue);
        }
        holderHelper.setText(R.id.item_praise_department, data.get(position).maintainTypeName);
        holderHelper.setVisibility(R.id.item_praise_department, TextUtils.isEmpty(data.get(position).maintainTypeName) ? View.GONE : View.VISIBLE);
        // Only isCancel equal to 1 shows the status text; other nonzero values leave it blank,
        // unlike in PraiseHeader.
        holderHelper.setText(R.id.item_praise_status, data.get(position).isCancel == 1 ? "已撤销" : "");
    }
}
