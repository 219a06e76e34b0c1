/*
 * Fills each item_plot_phone row with a ListBean's name, content and service time. CommonAdapter
 * hands over the row views through holderHelper.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.CommonAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.model.PlotPhoneResult;

import java.util.List;

public class PlotPhoneAdapter extends CommonAdapter<PlotPhoneResult.ListBean> {
    public PlotPhoneAdapter(Context context, List<PlotPhoneResult.ListBean> mDatas) {
        super(context, R.layout.item_plot_phone, mDatas);
    }

    @Override
    protected void convert(ViewHolderHelper holderHelper, int position, PlotPhoneResult.ListBean data) {
        holderHelper.setText(R.id.tvPlotPhoneName, data.getName());
        holderHelper.setText(R.id.tvPlotPhone, data.getContent());
        // The label "服务时间：" means "Service time:" and is put before the raw value.
        holderHelper.setText(R.id.tvPlotPhoneTime, "服务时间："+data.getServiceTime());
    }
}
