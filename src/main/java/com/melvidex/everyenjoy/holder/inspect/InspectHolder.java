/*
 * Binds one inspection advice row: its content text, reply text, and a state label with a color
 * that depend on the advice type. A tap reports the position and advice to the listener set by the
 * factory. SafeClickListener wraps the tap handler.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.inspect.InspectAdvice;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class InspectHolder extends CustomHolder<InspectAdvice> {

    public InspectHolder(Context context, List<InspectAdvice> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void initView(final int po, final List<InspectAdvice> ls, Context context) {
        itemView.setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(po, ls.get(po));
                }
            }
        }));
        holderHelper.setText(R.id.item_inspect_content, ls.get(po).content);
        holderHelper.setText(R.id.item_inspect_reply, ls.get(po).reply);
        // Type 1 selects the first state text, and any other type value selects the second. The
        // color on the next line follows the same test, pink for 1 and blue otherwise.
        holderHelper.setText(R.id.item_inspect_state, ls.get(po).type == 1 ? "未回复" : "已回复");
        holderHelper.setTextColor(R.id.item_inspect_state, ls.get(po).type == 1 ? R.color.theme_color_pink : R.color.theme_color_blue);
    }

}
