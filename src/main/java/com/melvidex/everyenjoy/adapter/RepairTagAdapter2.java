/*
 * Shows repair type names as tags in the item_repairtag layout and marks at most one of them as
 * selected. Each bound row compares its position with selectedPosition and sets or clears the
 * TextView's selected state, so a recycled view does not keep an old mark.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.CommonAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.model.Maintaintypes;

import java.util.List;

/**
 * 描述 ：维修标签的选择
 */
public class RepairTagAdapter2 extends CommonAdapter<Maintaintypes.ListBean> {
    /**
     * -1 matches no position, so no tag is selected at first.
     */
    private int selectedPosition = -1;

    public RepairTagAdapter2(Context context, List<Maintaintypes.ListBean> mDatas) {
        super(context, R.layout.item_repairtag, mDatas);
    }

    @Override
    protected void convert(ViewHolderHelper holderHelper, int position, Maintaintypes.ListBean data) {
        TextView view = (TextView) holderHelper.getView(R.id.tvRepairs);
        view.setText(data.getName().toString().trim().toString());
        if (selectedPosition == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

    }

    /**
     * Does not redraw anything itself; rows show the new choice only when they are bound again.
     */
    public void setSelectedPosition(int selectPotion) {
        this.selectedPosition = selectPotion;
    }
}
