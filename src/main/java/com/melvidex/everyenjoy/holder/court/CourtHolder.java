/*
 * Fills one row of the court record list with its info text and its createTime, formatted by
 * DateUtils.getCourtTimeStr. The item_court_bottom view is shown only on the last row: with 4
 * items, only position 3 shows it, and the others set it to GONE so that reused rows do not keep
 * it.
 */
package com.melvidex.everyenjoy.holder.court;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.court.CourtModel;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

/**
 * 法庭记录
 */
public class CourtHolder extends CustomHolder<CourtModel> {
    public CourtHolder(Context context, List<CourtModel> lists, int itemID) {
        super(context, lists, itemID);
    }

    @Override
    public void initView(int position, List<CourtModel> datas, Context context) {
        holderHelper.setText(R.id.item_court_des, datas.get(position).info);
        holderHelper.setText(R.id.item_court_time, DateUtils.getCourtTimeStr(datas.get(position).createTime));
        //  是否最后一条数据
        holderHelper.setVisibility(R.id.item_court_bottom, position == datas.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
