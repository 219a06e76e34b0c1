/*
 * Binds one inspection image row in the list body. The position indexes the list passed into
 * initView, and that URL is loaded cropped into the image view. A tap reports the position and URL
 * to the listener set by the factory.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class InspectDetailHolder extends CustomPeakHolder<String> {
    public InspectDetailHolder(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public List<String> getData() {
        return super.getData();
    }

    @Override
    public void initView(final int po, final List<String> ls, Context context) {
        // The listener is attached on every bind, so a recycled view reports the position it was
        // last bound to, not an earlier one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(po, ls.get(po));
                }
            }
        });
        // The URL comes from the ls argument of this bind, unlike the footer, which reads its own
        // stored data list.
        ImageLoader2.getInstance().displayCropped(context, ls.get(po), (ImageView) holderHelper.getView(R.id.item_inspect_image_view));
    }
}
