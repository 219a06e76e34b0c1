/*
 * Shows the home list header for the monthly evaluation. The setters store the suggest status and
 * garden name, and initPeakView later reads them to show, label and wire the evaluation entry.
 * Call setSuggestStatus and setGardenName before the header is bound, because initPeakView reads
 * the fields only at that point.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.MonthEvaluationActivity;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.SuggestStatusResult;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

public class HomeSuggestHeader extends CustomPeakHolder {
    private SuggestStatusResult suggestStatus;
    private String gardenName;

    public HomeSuggestHeader(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    public void initPeakView(int i, final Context context) {
        super.initPeakView(i, context);
        // A null status hides the whole evaluation entry, and the block below is skipped, so the
        // label, garden name and click handler stay as they were.
        holderHelper.setVisibility(R.id.header_home_month_evaluate_click, suggestStatus != null ? View.VISIBLE : View.GONE);
        if (suggestStatus != null) {
            // The label switches on isEvaluate: 0 picks the first text, and any other value picks
            // the second.
            holderHelper.setText(R.id.header_home_month_evaluate, suggestStatus.isEvaluate == 0 ? "评价" : "已评价");
            holderHelper.setText(R.id.header_home_garden_name, gardenName);
            holderHelper.setVisibility(R.id.header_home_good_count, View.GONE);
            holderHelper.setVisibility(R.id.header_home_bad_count, View.GONE);
            holderHelper.getView(R.id.header_home_month_evaluate_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check reads the field when the tap happens, not when the header was
                    // bound, so it sees a status set or cleared after binding. Only an unevaluated
                    // status (isEvaluate == 0) opens MonthEvaluationActivity.
                    if (null != suggestStatus && suggestStatus.isEvaluate == 0) {
                        context.startActivity(new Intent(context, MonthEvaluationActivity.class));
                    }
                }
            }));
        }
    }

    public void setGardenName(String name) {
        this.gardenName = name;
    }

    public void setSuggestStatus(SuggestStatusResult status) {
        this.suggestStatus = status;
    }
}
