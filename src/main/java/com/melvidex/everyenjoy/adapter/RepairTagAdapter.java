/*
 * Shows repair tag strings as item_repairtag rows and marks as selected the row whose position
 * equals selectedPosition.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;

import java.util.List;

public class RepairTagAdapter extends BaseListAdapter<String> {
    /**
     * -1 matches no position, so no tag is selected at first.
     */
    private int selectedPosition = -1;

    public RepairTagAdapter(Context context, List<String> mDatas) {
        super(context, R.layout.item_repairtag, mDatas);
    }

    @Override
    protected void fillData(ViewHolderHelper holderHelper, int position, String data) {
        TextView textView = (TextView) holderHelper.getView(R.id.tvRepairs);
        textView.setText(data);
        // Both branches set the state, because a recycled view may keep the selection of an
        // earlier row.
        if (selectedPosition == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }

    }

    /**
     * Only stores the index; the highlight changes when rows are next filled.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
