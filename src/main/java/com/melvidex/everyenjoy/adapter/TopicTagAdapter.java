/*
 * Shows topic tag names using the item_repairtag layout and its tvRepairs view. The row at
 * selectedPosition is marked selected and every other row is cleared, so a reused row does not
 * keep a stale mark.
 */
package com.melvidex.everyenjoy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.adapter.CommonAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.model.TopicTag;

import java.util.List;

public class TopicTagAdapter extends CommonAdapter<TopicTag> {
    private int selectedPosition = -1;

    public TopicTagAdapter(Context context, List<TopicTag> mDatas) {
        super(context, R.layout.item_repairtag, mDatas);
    }

    @Override
    protected void convert(ViewHolderHelper holderHelper, int position, TopicTag data) {
        TextView view = (TextView) holderHelper.getView(R.id.tvRepairs);
        view.setText(data.name);
        if (selectedPosition == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

    }

    /**
     * Takes effect only when rows are bound again. Passing -1, the starting value, selects
     * nothing.
     */
    public void setSelectedPosition(int selectPotion) {
        this.selectedPosition = selectPotion;
    }
}
