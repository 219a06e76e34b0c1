/*
 * Footer for the return screen that wires its confirm button to the click listener supplied by the
 * caller.
 */
package com.melvidex.everyenjoy.holder.lend;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.util.SafeClickListener;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class LendReturnFooter extends CustomPeakHolder {
    private View.OnClickListener clickListener;

    public LendReturnFooter(Context context, View itemView, View.OnClickListener clickListener) {
        super(itemView);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void initPeakView(final int position, Context applicationAllContext) {
        super.initPeakView(position, applicationAllContext);

        // This is set on each bind rather than in the constructor, so the listener is reattached
        // whenever the footer is rebound.
        holderHelper.getView(R.id.footer_lend_return_confirm).setOnClickListener(new SafeClickListener(clickListener));

    }
}
