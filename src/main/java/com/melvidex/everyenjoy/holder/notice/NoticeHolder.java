/*
 * Binds one notice entry into its row. A tap reports the row's position and entry to the listener,
 * an icon is picked from the entry's classify value, and the title, formatted creation time and a
 * point marker are filled in.
 */
package com.melvidex.everyenjoy.holder.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.PlotNotice;
import com.melvidex.everyenjoy.util.DateUtils;
import com.melvidex.everyenjoy.util.NoticeUtil;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class NoticeHolder extends CustomHolder<PlotNotice.ListBean> {

    public NoticeHolder(Context context, List<PlotNotice.ListBean> data, int resourceId) {
        super(context, data, resourceId);
    }

    @Override
    public void initView(final int position, final List<PlotNotice.ListBean> data, final Context context) {
        // The position is fixed when the row is bound, while the entry itself is read from data at
        // click time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, data.get(position));
                }
            }
        });
        // classify is wrapped into the icon array by modulo: if the array held five icons,
        // classify 7 would pick index 2; a negative classify gives a negative remainder and so no
        // valid index.
        ImageLoader2.getInstance().displayResource(context, AppConstants.noticeIcons[data.get(position).getClassify() % AppConstants.noticeIcons.length],
                (ImageView) holderHelper.getView(R.id.item_notice_image));
        holderHelper.setText(R.id.item_notice_label, data.get(position).getTitle());
        holderHelper.setText(R.id.item_notice_date, DateUtils.getPlotNoticeTimeStr(data.get(position).getCreateTime()));
        // The point is shown only when NoticeUtil.existNoticeId reports the entry's numeric id in
        // string form; otherwise GONE removes it from the layout.
        holderHelper.setVisibility(R.id.item_notice_point, NoticeUtil.existNoticeId(String.valueOf(data.get(position).getId())) ? View.VISIBLE : View.GONE);
    }
}
