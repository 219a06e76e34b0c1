/*
 * Shows one verification record passed under the extra "model": the address parts joined by
 * hyphens, the operate date, a state label with a colored tag, and the reply text.
 */
package com.melvidex.everyenjoy.activity.plot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityPlotVerifyDetailBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.model.PlotVerifyModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 业主审核结果详情
 */

public class PlotVerifyDetailActivity extends NewBaseActivity<ActivityPlotVerifyDetailBinding> {
    private PlotVerifyModel model;

    @Override
    protected void handleExtras(Bundle bundle) {
        // initViews reads the model without a null check, so the launching screen must put a
        // PlotVerifyModel here.
        model = (PlotVerifyModel) bundle.getSerializable("model");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("审核结果");

        // For example, parts "A", "1", "2" and "301" become "A-1-2-301".
        String address = model.GardenName + "-" + model.HouseName + "-" + model.UnitName + "-" + model.RoomName;
        // Both arrays are indexed by Flag: 0 is under review, 1 passed, 2 failed. Each index picks
        // a blue, green or pink tag.
        String[] states = {"审核中", "已通过", "未通过"};
        int[] bgs = {R.drawable.bg_neighbor_tag_blue, R.drawable.bg_neighbor_tag_green, R.drawable.bg_neighbor_tag_pink};

        getBinding().activityPlotVerifyDetailRoom.setText(address);
        // OperateTime is parsed as epoch milliseconds and formatted as a date. A blank value shows
        // an empty string.
        getBinding().activityPlotVerifyDetailDate.setText(TextUtils.isEmpty(model.OperateTime) ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE).format(new Date(Long.valueOf(model.OperateTime))));
        // A Flag of 3 or more falls back to index 0, the under-review label and blue tag.
        getBinding().activityPlotVerifyDetailState.setText(states[model.Flag < 3 ? model.Flag : 0]);
        getBinding().activityPlotVerifyDetailState.setBackgroundResource(bgs[model.Flag < 3 ? model.Flag : 0]);
        // With no reply content, the state label just set is shown again as the reply.
        getBinding().activityPlotVerifyDetailReply.setText(TextUtils.isEmpty(model.Content) ? getBinding().activityPlotVerifyDetailState.getText(): model.Content);

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }
}
