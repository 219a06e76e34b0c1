/*
 * Binds a stand-alone staff card for the staff member passed to setStaffInfo. The card shows the
 * name, satisfaction, evaluation count, previous month and repair count, and has avatar, evaluate
 * and call buttons. The setter only stores the value and initPeakView reads it, so it must be set
 * before the holder binds. Screens open through an explicit Intent started on the bound Context,
 * with no cast to an activity subclass.
 */
package com.melvidex.everyenjoy.holder.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.StaffEvaluateActivity;
import com.melvidex.everyenjoy.activity.im.StaffInfoActivity;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.library.util.image.ImageLoader2;
import com.melvidex.everyenjoy.model.StaffInfo;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.Calendar;
import java.util.Locale;

/**
 * 首页页头
 */

public class HomeStaffHeader extends CustomPeakHolder {
    /**
     * Null until setStaffInfo is called. Null hides only the evaluate button; the text views are
     * left as they were.
     */
    private StaffInfo staffInfo;

    public HomeStaffHeader(Context context, View inflate) {
        super(inflate);
        this.context = context;
    }

    /**
     * Each bind reads staffInfo again, so calling setStaffInfo and then rebinding refreshes the
     * card.
     */
    @Override
    public void initPeakView(int position, final Context context) {
        super.initPeakView(position, context);

        if (staffInfo != null) {
            holderHelper.setVisibility(R.id.header_home_evaluate_click, View.VISIBLE);
            holderHelper.setText(R.id.header_home_staff_name, staffInfo.idNo);
            // An empty satisfaction string shows as 0%.
            holderHelper.setText(R.id.header_home_staff_evaluate_percent, TextUtils.isEmpty(staffInfo.satisfaction) ? "0%" : staffInfo.satisfaction);
            holderHelper.setText(R.id.header_home_staff_evaluate_count, String.valueOf(staffInfo.evaluateCount));
            Calendar calendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
            int month = calendar.get(Calendar.MONTH);
            // Zero-based Calendar.MONTH gives the previous month: in February (1) it shows 01, and
            // in January (0) it wraps to 12.
            holderHelper.setText(R.id.header_home_month, ((month > 0 && month < 10) ? "0" : "") + String.valueOf((month == 0) ? 12 : month));
            holderHelper.setText(R.id.header_home_repair_count, String.valueOf(staffInfo.sendCount));
            // The avatar loads only when a URI is present.
            if (!TextUtils.isEmpty(staffInfo.avatarUri)) {
                ImageLoader2.getInstance().displayCropped(context, staffInfo.avatarUri, ((ImageView) holderHelper.getView(R.id.header_home_staff_avatar)));
            }
        } else {
            holderHelper.setVisibility(R.id.header_home_evaluate_click, View.GONE);
        }

        // The avatar and the call button both launch StaffInfoActivity with the id, as a string,
        // under userId. Only the call button shows a toast when no staff is set.
        holderHelper.getView(R.id.header_home_staff_avatar).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(staffInfo.id));
                    Intent intent = new Intent(context, StaffInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }));

        // Evaluation is offered only while isEvaluate equals "0". Otherwise the evaluated label
        // shows and clicks do nothing.
        holderHelper.setText(R.id.header_home_evaluate, staffInfo != null && "0".equals(staffInfo.isEvaluate) ? "评价" : "已评价");
        holderHelper.getView(R.id.header_home_evaluate_click).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null && "0".equals(staffInfo.isEvaluate)) {
                    Bundle bundle = new Bundle();
                    // The id, name and avatar go to the evaluation screen as strings under the
                    // key.staff keys.
                    bundle.putString("key.staff.id", String.valueOf(staffInfo.id));
                    bundle.putString("key.staff.name", String.valueOf(staffInfo.idNo));
                    bundle.putString("key.staff.avatar", String.valueOf(staffInfo.avatarUri));
                    Intent intent = new Intent(context, StaffEvaluateActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        }));


        holderHelper.getView(R.id.header_home_staff_call).setOnClickListener(new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (staffInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", String.valueOf(staffInfo.id));
                    Intent intent = new Intent(context, StaffInfoActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastProxy.showCenterToast("暂无管家信息");
                }
            }
        }));
    }

    public StaffInfo getStaffInfo() {
        return staffInfo;
    }

    /**
     * Stores the staff member for the next initPeakView; nothing is redrawn here.
     */
    public void setStaffInfo(StaffInfo staffInfo) {
        this.staffInfo = staffInfo;
    }
}
