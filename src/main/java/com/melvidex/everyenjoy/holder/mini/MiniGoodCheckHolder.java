/*
 * Checkable good row built on MiniGoodHolder. It fixes the image height, runs the base bind, then
 * shows the good's check state. Taps in the check box area go to the item listener, and taps in
 * the content area open the good.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.mini.MiniGood;
import com.melvidex.everyenjoy.util.ActivityJump;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

import java.util.List;

public class MiniGoodCheckHolder extends MiniGoodHolder {
    public MiniGoodCheckHolder(Context mContext, List<MiniGood> mLists, int layoutID) {
        super(mContext, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<MiniGood> list, final Context context) {
        // Sets the image height to the qb_px_455 dimension before the base bind loads the image
        // into this view.
        holderHelper.getView(R.id.item_mini_good_image).getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.qb_px_455);

        super.initView(position, list, context);

        holderHelper.setChecked(R.id.item_mini_good_check_box, list.get(position).check);

        // Drops the whole-row handler set by MiniGoodHolder, so taps outside the two areas below
        // do nothing.
        itemView.setOnClickListener(null);
        holderHelper.getView(R.id.item_mini_good_check_box_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));

        holderHelper.getView(R.id.item_mini_good_content).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the good's scheme first. Only when SchemeRouter returns false and goodUrl
                // is non-empty does it open the good detail page by URL.
                if (!SchemeRouter.openUriString(context, list.get(position).scheme)) {
                    if (!TextUtils.isEmpty(list.get(position).goodUrl)) {
                        ActivityJump.toGoodDetail(context, list.get(position).goodUrl);
                    }
                }
            }
        }));
    }
}
