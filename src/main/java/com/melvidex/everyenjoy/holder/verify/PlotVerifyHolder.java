/*
 * Supplies the row holder for the tenant review list. getBodyHolder builds a Row for the given
 * list and layout and hands it the click listener. Row.initView joins the address parts, formats
 * the operation date and picks a state label and background by one shared index. A tap reports the
 * position and item to the listener.
 */
package com.melvidex.everyenjoy.holder.verify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.PlotVerifyModel;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the rows of the tenant review list (item_plot_verify): room, date and state, with the
 * same labels and colours as the review detail screen. A tap goes to the listener given here.
 */
public class PlotVerifyHolder extends BodyListener<PlotVerifyModel> {

    /**
     * May be null; rows then do nothing when tapped.
     */
    private final ItemClickListener<PlotVerifyModel> listener;

    public PlotVerifyHolder(ItemClickListener<PlotVerifyModel> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder<PlotVerifyModel> getBodyHolder(Context context, List<PlotVerifyModel> data, int itemLayoutId) {
        CustomHolder<PlotVerifyModel> holder = new Row(context, data, itemLayoutId);
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

    static class Row extends CustomHolder<PlotVerifyModel> {

        // Indexed by Flag: 0 in review, 1 passed, 2 refused; other values show as in review.
        private static final String[] STATES = {"审核中", "已通过", "未通过"};
        /**
         * Parallel to STATES: the same index gives the label and its tag background, so both
         * arrays must keep the same length and order.
         */
        private static final int[] BGS = {R.drawable.bg_neighbor_tag_blue, R.drawable.bg_neighbor_tag_green, R.drawable.bg_neighbor_tag_pink};

        Row(Context context, List<PlotVerifyModel> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        @Override
        public void initView(final int position, final List<PlotVerifyModel> data, Context context) {
            super.initView(position, data, context);
            PlotVerifyModel model = data.get(position);
            // Clamps Flag to a valid index before either array is read. Flag 1 gives index 1, the
            // passed label and the green tag; Flag 3 or -1 both give index 0.
            int state = model.Flag >= 0 && model.Flag < STATES.length ? model.Flag : 0;
            // Joins the four parts with dashes in the order garden, house, unit, room.
            holderHelper.setText(R.id.item_plot_verify_room,
                    model.GardenName + "-" + model.HouseName + "-" + model.UnitName + "-" + model.RoomName);
            // OperateTime is epoch milliseconds in text; an empty one shows no date.
            holderHelper.setText(R.id.item_plot_verify_date, TextUtils.isEmpty(model.OperateTime) ? ""
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(new Date(Long.parseLong(model.OperateTime))));
            holderHelper.setText(R.id.item_plot_verify_state, STATES[state]);
            // Uses the same index as the label on the line above, so text and colour always agree.
            holderHelper.setBackgroundResource(R.id.item_plot_verify_state, BGS[state]);
            itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the item from the list at tap time with the position fixed at bind
                        // time.
                        listener.onItemClick(position, data.get(position));
                    }
                }
            }));
        }
    }
}
