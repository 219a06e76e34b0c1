/*
 * Renders one entry of a work order timeline: a formatted creation time, an action label, and gray
 * content text whose part after a full-width colon is bold. The divider lines and the dot marker
 * depend on the row's position, so the first and last rows look different from the middle ones.
 */
package com.melvidex.everyenjoy.holder.property;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.WorkOrderBean;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：物业工单
 */
public class RepairDetailHolder extends CustomHolder<WorkOrderBean.ListBean> {


    public RepairDetailHolder(Context context, List<WorkOrderBean.ListBean> data, int itemResID) {
        super(context, data, itemResID);
    }

    /**
     * 格式化时间（输入毫秒值）
     */
    private String formatTime(long mis) {
        // Converts epoch milliseconds to the "yyyy-MM-dd HH:mm" pattern in the default time zone;
        // any exception while formatting yields an empty string.
        String DateTimes;
        Date nowTime = new Date(mis);//mis是转换的时间值，得到Date类型
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
            DateTimes = sdf.format(nowTime);//格式化
        } catch (Exception e) {
            e.printStackTrace();
            DateTimes = "";
        }
        return DateTimes;
    }

    @Override
    public void initView(int position, List<WorkOrderBean.ListBean> datas, Context context) {
        super.initView(position, datas, context);
        // The top connector is hidden on the first row and the bottom connector on the last row,
        // so a single-row list hides both.
        holderHelper.setVisibility(R.id.item_work_order_top_line,position==0?View.INVISIBLE:View.VISIBLE);
        holderHelper.setVisibility(R.id.item_work_order_bottom_line,position==datas.size()-1?View.INVISIBLE:View.VISIBLE);

        WorkOrderBean.ListBean listBean = datas.get(position);

        // Replacing null content with "" on the bean keeps the span builder and indexOf below from
        // failing on null.
        if (listBean.getContent() == null) {
            listBean.setContent("");
        }

        String timeContent = formatTime(listBean.getCreatetime());
        holderHelper.setText(R.id.tv_demo1, timeContent);
        holderHelper.setText(R.id.item_work_order_action, listBean.getAction());            // 状态
        // 类容

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(listBean.getContent());
        // The gray colour spans the whole text, from 0 to the builder's length.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.parseColor("#666666"));
        ssBuilder.setSpan(foregroundColorSpan, 0, ssBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bold starts right after the first full-width colon, so content "Status：done" bolds
        // "done". With no colon, indexOf gives -1, so bold starts at 0 and covers the whole text.
        ssBuilder.setSpan(styleSpan, listBean.getContent().indexOf("：") + 1, ssBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = (TextView) holderHelper.getView(R.id.tv_demo2);
        textView.setText(ssBuilder);
        // The last row gets the pink dot and all other rows get the gray one.
        holderHelper.getView(R.id.item_work_order_point).setBackgroundResource(position==datas.size()-1 ? R.drawable.bg_pink_circle : R.drawable.bg_gray_circle);

    }
}
