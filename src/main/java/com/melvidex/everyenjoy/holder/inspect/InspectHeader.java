/*
 * Shows a fixed text in the inspection detail header. The content is set once at construction, and
 * each bind writes it into the content view.
 */
package com.melvidex.everyenjoy.holder.inspect;

import android.content.Context;
import android.view.View;

import com.melvidex.everyenjoy.R;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class InspectHeader extends CustomPeakHolder {

    private String content;

    public InspectHeader(View itemView, String content) {
        super(itemView);
        this.content = content;
    }

    @Override
    public void initPeakView(int i, Context context) {
        holderHelper.setText(R.id.header_inspect_detail_content, content);
    }
}
