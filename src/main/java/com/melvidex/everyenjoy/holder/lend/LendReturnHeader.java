/*
 * Header for the return screen that shows a good's name, lend time and lend remark given at
 * construction, plus a return time and return remark set through setters. Whether returnTime is
 * empty decides the mode. When it is empty the good is not yet returned, so the remark field stays
 * enabled for input and is read back with getRemarkText. When it is non-empty the field is
 * disabled and filled with a composed return-remark line. The setters only store values, so they
 * must be called before the header is bound or rebound for the change to show.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class LendReturnHeader extends CustomPeakHolder {

    private String goodName;
    private String lendTime;
    private String remark;
    private String returnTime;
    private String returnRemark;

    public LendReturnHeader(Context context, View itemView, String goodName, String lendTime, String remark) {
        super(itemView);
        this.context = context;
        this.goodName = goodName;
        this.lendTime = lendTime;
        this.remark = remark;
    }

    @Override
    public void initPeakView(int position, Context applicationAllContext) {
        super.initPeakView(position, applicationAllContext);

        //商品
        holderHelper.setTextColor(R.id.header_lend_return_good, TextUtils.isEmpty(returnTime) ? R.color.theme_color_pink : R.color.text_green);
        holderHelper.setText(R.id.header_lend_return_good, goodName);

        //借出时间
        holderHelper.setText(R.id.header_lend_return_lend_time, lendTime);

        //借出备注
        holderHelper.setText(R.id.header_lend_return_lend_remark, "借出备注: " + (TextUtils.isEmpty(remark) ? "无" : remark));

        //归还时间
        holderHelper.setVisibility(R.id.header_lend_return_return_time, !TextUtils.isEmpty(returnTime) ? View.VISIBLE : View.GONE);
        holderHelper.setText(R.id.header_lend_return_return_time, returnTime);

        //归还备注
        holderHelper.getView(R.id.header_lend_return_remark).setEnabled(TextUtils.isEmpty(returnTime));
        StringBuilder stringBuilder = new StringBuilder();

        // With no return time the remark keeps what the user typed, across binds. Otherwise it is
        // "Return remark: " followed by the remark, or "none" if the remark is empty.
        if (!TextUtils.isEmpty(returnTime)) {
            stringBuilder.append("归还备注: ");
            if (TextUtils.isEmpty(returnRemark)) {
                stringBuilder.append("无");
            } else {
                stringBuilder.append(returnRemark);
            }
            holderHelper.setText(R.id.header_lend_return_remark, stringBuilder.toString());
        }
    }

    /**
     * Reads whatever the remark view currently holds. Before the return this is the user's input;
     * after it, this is the composed line including its prefix.
     */
    public String getRemarkText(){
        return ((TextView) holderHelper.getView(R.id.header_lend_return_remark)).getText().toString();
    }

    public void setReturnRemark(String returnRemark) {
        this.returnRemark = returnRemark;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }
}
