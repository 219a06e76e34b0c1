/*
 * Peak row that shows one content string, fixed at construction, in the header content view each
 * time it is bound.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class PraiseReplyHeader extends CustomPeakHolder {
    private String content;
    public PraiseReplyHeader(View itemView, String content) {
        super(itemView);
        this.content = content;
    }

    @Override
    public void initPeakView(int position, Context context) {
        holderHelper.setText(R.id.header_praise_reply_content, content);
    }
}
