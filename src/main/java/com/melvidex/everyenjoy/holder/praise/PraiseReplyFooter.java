/*
 * Peak row that shows one date string, fixed at construction, in the footer date view each time it
 * is bound.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class PraiseReplyFooter extends CustomPeakHolder {
    private String date;
    public PraiseReplyFooter(View itemView, String date) {
        super(itemView);
        this.date = date;
    }

    @Override
    public void initPeakView(int position, Context context) {
        holderHelper.setText(R.id.footer_praise_reply_date, date);
    }
}
