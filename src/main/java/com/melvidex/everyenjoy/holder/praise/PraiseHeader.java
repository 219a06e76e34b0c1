/*
 * Binds the header of a praise detail view from one PraiseDetailResult. Its text sits in a card
 * rounded on top only or all round, a status label shows when the result is marked cancelled, and
 * its complaint types appear as tags in a flow layout.
 */
package com.melvidex.everyenjoy.holder.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.model.praise.PraiseDetailResult;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.List;

public class PraiseHeader extends CustomPeakHolder {
    private PraiseDetailResult result;
    TagFlowLayout tagFlowLayout;
    private boolean radiusTop;
    private TagAdapter<String> flowAdapter;
    private List<String> complainTypes;

    public PraiseHeader(View itemView, PraiseDetailResult result, boolean radiusTop) {
        super(itemView);
        this.result = result;
        this.radiusTop = radiusTop;
        // The list is read once here, so result must be non-null when the header is built.
        complainTypes = result.complainTypes;
    }

    private void bindTags() {
        flowAdapter = new TagAdapter<String>(complainTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // tagFlowLayout is the inflation parent, so bindTags must run after initPeakView
                // assigns it; the view is inflated with attach false and returned for the flow
                // layout to add.
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_praise_type, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(flowAdapter);
    }

    @Override
    public void initPeakView(int position, Context context) {
        holderHelper.setText(R.id.header_praise_detail_content, result.info);
        if (radiusTop) {
            holderHelper.getView(R.id.header_praise_detail_content).setBackgroundResource(R.drawable.bg_white_top_radius);
        } else {
            holderHelper.getView(R.id.header_praise_detail_content).setBackgroundResource(R.drawable.bg_white_radius);
        }
        holderHelper.setText(R.id.header_praise_detail_status, "已撤销");
        // Any nonzero isCancel shows the fixed status text; zero hides it.
        holderHelper.setVisibility(R.id.header_praise_detail_status, result.isCancel == 0 ? View.GONE : View.VISIBLE);
        tagFlowLayout = (TagFlowLayout) holderHelper.getView(R.id.header_praise_detail_flow);
        bindTags();
    }
}
