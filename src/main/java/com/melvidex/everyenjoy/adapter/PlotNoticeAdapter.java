/*
 * Lists community notices in item_plot_notice_new rows, showing each title and a creation time
 * formatted by DateUtils.getPlotNoticeTimeStr.
 */
package com.melvidex.everyenjoy.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseRecyclerAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.model.PlotNotice;
import com.melvidex.everyenjoy.util.DateUtils;

import java.util.List;

public class PlotNoticeAdapter extends BaseRecyclerAdapter<PlotNotice.ListBean> {

    public PlotNoticeAdapter(RecyclerView recyclerView, List<PlotNotice.ListBean> data) {
        super(recyclerView, R.layout.item_plot_notice_new, data);
    }

    @Override
    protected void fillData(ViewHolderHelper helper, int position, PlotNotice.ListBean model) {
        View viewDiver = helper.getView(R.id.viewDiver);
        // Only the first row shows the divider. The else branch is needed because a recycled
        // holder may still have the divider visible from position 0.
        if (position == 0) {
            viewDiver.setVisibility(View.VISIBLE);
        } else {
            viewDiver.setVisibility(View.GONE);
        }
        helper.setText(R.id.tvPlotNoticeTitle, model.getTitle());
        helper.setText(R.id.tvNoticeTime, DateUtils.getPlotNoticeTimeStr(model.getCreateTime()));
    }
}
