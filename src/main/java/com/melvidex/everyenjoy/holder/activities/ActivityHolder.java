/*
 * Binds one ActivityModel row: the cover thumbnail, participant count, name, place, sign-up
 * deadline, state text and an expired overlay. It also forwards row clicks to the item listener
 * with the row's position and model.
 */
package com.melvidex.everyenjoy.holder.activities;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.ActivityModel;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ActivityHolder extends CustomHolder<ActivityModel> {

    public ActivityHolder(Context context, List<ActivityModel> lists, int itemLayoutId) {
        super(context, lists, itemLayoutId);
    }

    @Override
    public void initView(final int position, final List<ActivityModel> lists, Context context) {
        // The position and list are captured when the row is bound. A null listener makes the
        // click do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, lists.get(position));
                }
            }
        });
        // Only position 0 gets the qb_px_60 top offset. Other rows set 0 explicitly, so a view
        // that earlier showed row 0 does not keep the offset.
        holderHelper.getView(R.id.item_activity_parent).setPadding(0,
                (position == 0 ? context.getResources().getDimensionPixelSize(R.dimen.qb_px_60) : 0),
                0, 0);
        ImageLoader2.getInstance().displayThumbnail(context, lists.get(position).image,
                (ImageView) holderHelper.getView(R.id.item_activity_image));
        holderHelper.setText(R.id.item_activity_label, "参与人数：" + lists.get(position).joinNum);
        holderHelper.setText(R.id.item_activity_name, lists.get(position).name);
        holderHelper.setText(R.id.item_activity_address, "地址：" + lists.get(position).place);
        holderHelper.setText(R.id.item_activity_end, "报名截止：" + lists.get(position).closeTime);
        holderHelper.setText(R.id.item_activity_state, lists.get(position).signUp);
        // The overlay shows only when expire equals 1. Any other value hides it with GONE.
        holderHelper.setVisibility(R.id.item_activity_image_expire, 1 == lists.get(position).expire ? View.VISIBLE : View.GONE);
    }
}
