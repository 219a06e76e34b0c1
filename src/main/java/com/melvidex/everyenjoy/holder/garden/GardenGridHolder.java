/*
 * Fills one grid cell with a garden's name and shows a check mark when that name equals the name
 * reported by SelectedGridProvider. Taps are passed to the listener set through the adapter.
 * Matching is by name only, so two items with the same name are both marked.
 */
package com.melvidex.everyenjoy.holder.garden;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.GardenGrids;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class GardenGridHolder extends CustomHolder<GardenGrids> {
    private SelectedGridProvider selectedGridProvider;

    public GardenGridHolder(Context context, List<GardenGrids> lists, int itemID, SelectedGridProvider selectedGridProvider) {
        super(context, lists, itemID);
        // This value may be null, and the cell then never shows as selected.
        this.selectedGridProvider = selectedGridProvider;
    }

    @Override
    public void initView(final int position, final List<GardenGrids> datas, Context context) {
        //  单击条目
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The item is looked up in datas at click time, by the position captured when
                    // the row was bound.
                    listener.onItemClick(position, datas.get(position));
                }
            }
        }));

        //  是否选中
        holderHelper.setVisibility(R.id.ivIsSelected, null != selectedGridProvider && !TextUtils.isEmpty(selectedGridProvider.getSelectedName()) && selectedGridProvider.getSelectedName().equals(datas.get(position).getName()) ? View.VISIBLE : View.GONE);

        //  名称
        holderHelper.setText(R.id.tvGardenName, datas.get(position).getName());
    }

    /**
     * Returns the name of the currently selected garden. A null or empty value means no cell shows
     * as selected.
     */
    public interface SelectedGridProvider {
        String getSelectedName();
    }
}
