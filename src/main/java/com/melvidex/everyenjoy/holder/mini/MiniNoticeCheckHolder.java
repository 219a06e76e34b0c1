/*
 * Checkable notice row built on MiniNoticeHolder. After the base bind it shows the check state and
 * removes the whole-row handler. Taps in the check box area go to the item listener, and a content
 * tap opens the notice's detail page with its id and title.
 */
package com.melvidex.everyenjoy.holder.mini;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.mini.MiniNotice;
import com.melvidex.everyenjoy.util.ActivityJump;

import java.util.List;

public class MiniNoticeCheckHolder extends MiniNoticeHolder {
    public MiniNoticeCheckHolder(Context mContext, List<MiniNotice> mLists, int layoutID) {
        super(mContext, mLists, layoutID);
    }

    @Override
    public void initView(final int position, final List<MiniNotice> list, final Context context) {
        super.initView(position, list, context);

        // This reads list.get(position) with no size check, so this holder expects positions
        // inside the list only.
        holderHelper.setChecked(R.id.item_mini_notice_check_box, list.get(position).check);

        itemView.setOnClickListener(null);
        holderHelper.getView(R.id.item_mini_notice_check_box_layout).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));
        holderHelper.getView(R.id.item_mini_notice_content).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJump.toNoticeDetail(context, list.get(position).getId(), list.get(position).getTitle()
                );
            }
        }));
    }
}
