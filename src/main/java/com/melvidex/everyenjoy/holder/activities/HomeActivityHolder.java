/*
 * Fills a home-list activity row with the same fields as ActivityHolder, using item_activities_*
 * view ids and no first-row top padding. It then routes row clicks to the item listener.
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

public class HomeActivityHolder extends CustomHolder<ActivityModel> {
    public HomeActivityHolder(Context context, List<ActivityModel> lists, int itemLayoutId) {
        super(context, lists, itemLayoutId);
    }

    @Override
    public void initView(final int position, final List<ActivityModel> lists, Context context) {
        ImageLoader2.getInstance().displayThumbnail(context, lists.get(position).image,
                (ImageView) holderHelper.getView(R.id.item_activities_image));
        holderHelper.setText(R.id.item_activities_label, "参与人数：" + lists.get(position).joinNum);
        holderHelper.setText(R.id.item_activities_name, lists.get(position).name);
        holderHelper.setText(R.id.item_activities_address, "地址：" + lists.get(position).place);
        holderHelper.setText(R.id.item_activities_end, "报名截止：" + lists.get(position).closeTime);
        holderHelper.setText(R.id.item_activities_state, lists.get(position).signUp);
        // The overlay shows only when expire is exactly 1. Other values remove it from the layout
        // with GONE.
        holderHelper.setVisibility(R.id.item_activities_image_expire, 1 == lists.get(position).expire ? View.VISIBLE : View.GONE);

        // The click handler is replaced on each bind, so it reports the position and list from the
        // latest bind. Nothing happens when no listener is set.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(position, lists.get(position));
                }
            }
        });
    }
}
