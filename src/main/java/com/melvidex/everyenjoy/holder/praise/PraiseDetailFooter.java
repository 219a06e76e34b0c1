/*
 * Binds one reply from the holder's data list as a peak row. Only the first row shows the top
 * block and the section label. Each row shows the author and formatted time on one line with the
 * reply content below, and a tap reports the position and reply to the listener.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.praise.PraiseReplyModel;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class PraiseDetailFooter extends CustomPeakHolder<PraiseReplyModel> {

    public PraiseDetailFooter(Context context, List<PraiseReplyModel> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initPeakView(final int position, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        // Every row other than position 0 sets these two views GONE, so they appear once, on the
        // first reply.
        holderHelper.setVisibility(R.id.item_praise_reply_top, position == 0 ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.item_praise_reply_label, position == 0 ? View.VISIBLE : View.GONE);
        String date = getData().get(position).createTime;
        // Joins "by " and the reply name, a space, and the formatted time; an empty part becomes
        // an empty string, so a reply with neither gives a single space. A non-empty createTime
        // must parse as a long.
        holderHelper.setText(R.id.item_praise_reply_date, (TextUtils.isEmpty(getData().get(position).replyName) ? "" : ("by " + getData().get(position).replyName)) + " " + (!TextUtils.isEmpty(date) ? DateUtils.getDateToString(Long
                .parseLong(getData().get(position).createTime)) : ""));
        holderHelper.setText(R.id.item_praise_reply_content, getData().get(position).content);
    }

    @Override
    public List<PraiseReplyModel> getData() {
        return super.getData();
    }
}
