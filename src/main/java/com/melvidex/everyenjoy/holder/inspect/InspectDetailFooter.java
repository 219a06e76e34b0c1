/*
 * Shows one inspection image as a footer item in the list. The item at position po is a URL taken
 * from the holder's own data list, loaded cropped into the image view. A tap reports that position
 * and URL to the listener set by the factory.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class InspectDetailFooter extends CustomPeakHolder<String> {

    public InspectDetailFooter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initPeakView(final int po, Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both the click and the image read data, the list passed at construction, so
                    // po must be a valid index into that list.
                    listener.onItemClick(po, data.get(po));
                }
            }
        });
        ImageLoader2.getInstance().displayCropped(context, data.get(po), (ImageView) holderHelper.getView(R.id.item_inspect_image_view));
    }

    /**
     * Only delegates to the superclass and adds no behavior.
     */
    @Override
    public List<String> getData() {
        return super.getData();
    }
}
