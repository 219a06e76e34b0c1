/*
 * Supplies the row holder for a list of Tutorial items. getBodyHolder builds a Row for the given
 * list and layout and hands it the click listener. Row.initView then fills in the title and a
 * formatted date for each position it is bound to, and sets up the tap.
 */
package com.melvidex.everyenjoy.holder.tutorial;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.tutorial.Tutorial;
import com.melvidex.everyenjoy.util.DateUtils;

import em.sang.com.allrecycleview.callback.BodyListener;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.listener.ItemClickListener;

import java.util.List;

/**
 * Builds the rows of the version history (item_tutorial): title and date; a tap goes to the
 * listener given here.
 */
public class TutorialItemHolder extends BodyListener<Tutorial> {

    /**
     * May be null; rows then do nothing when tapped.
     */
    private final ItemClickListener<Tutorial> listener;

    public TutorialItemHolder(ItemClickListener<Tutorial> listener) {
        this.listener = listener;
    }

    @Override
    public CustomHolder<Tutorial> getBodyHolder(Context context, List<Tutorial> data, int itemLayoutId) {
        CustomHolder<Tutorial> holder = new Row(context, data, itemLayoutId);
        // Row is a static class and cannot read this class's field, so the listener its taps call
        // is the one CustomHolder holds.
        holder.setOnTOnToolsItemClickListener(listener);
        return holder;
    }

    static class Row extends CustomHolder<Tutorial> {

        Row(Context context, List<Tutorial> data, int itemLayoutId) {
            super(context, data, itemLayoutId);
        }

        @Override
        public void initView(final int position, final List<Tutorial> data, Context context) {
            super.initView(position, data, context);
            Tutorial item = data.get(position);
            holderHelper.setText(R.id.item_tutorial_label, item.title);
            // The last update counts; an item never updated shows its creation date.
            long time = item.updateTime != 0 ? item.updateTime : item.createTime;
            // Zero counts as no time: an item with both times 0 shows an empty date instead of a
            // formatted epoch.
            holderHelper.setText(R.id.item_tutorial_time, time == 0 ? "" : DateUtils.getDateToStringInfo(time));
            itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is fixed when the row is bound, and the item is read from
                        // the list at tap time, so the tap reports whatever sits at that index
                        // then.
                        listener.onItemClick(position, data.get(position));
                    }
                }
            }));
        }
    }
}
