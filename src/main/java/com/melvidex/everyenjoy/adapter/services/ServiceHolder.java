/*
 * Binds one NearService row. It loads the service logo, showing the launcher icon on error, and
 * sets the service name. Taps on both the row and the phone icon go to the same item click
 * listener.
 */
package com.melvidex.everyenjoy.adapter.services;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.services.NearService;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class ServiceHolder extends CustomHolder<NearService> {
    public ServiceHolder(Context context, List<NearService> t, int itemLayoutID) {
        super(context, t, itemLayoutID);
    }

    @Override
    public void initView(final int position, final List<NearService> lists, final Context context) {
        // The base initView runs first, before this method adds its click handlers and fills its
        // views.
        super.initView(position, lists, context);
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so a holder built without one ignores taps.
                if (listener != null) {
                    listener.onItemClick(position, lists.get(position));
                }
            }
        }));
        // Sends the same callback as a row tap, so the listener cannot tell which of the two views
        // was pressed.
        holderHelper.getView(R.id.iv_item_ac_near_server_details_tel).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, lists.get(position));
                }
            }
        }));
        ImageLoader2.getInstance().displayWithError(context, lists.get(position).Logo, (ImageView) holderHelper.getView(R.id.iv_item_near_server_content), R.mipmap.ic_launcher);
        holderHelper.setText(R.id.tv_item_item_near_server_content_goods_name, lists.get(position).Name);
    }
}
