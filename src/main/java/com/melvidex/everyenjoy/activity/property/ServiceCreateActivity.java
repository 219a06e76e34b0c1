/*
 * Turns the repair-report screen it extends into a home-service request form. initViews adds a
 * choice between self mode and valet mode, sets a fixed type id and shows a fee notice. It also
 * starts two requests: one fills serviceTime, the other may replace the charge-standard link.
 * loadTypesOnStart swaps the normal layout for agreement and charge-standard links. On submit,
 * startUpload first sends the user to the agreement page until a preference flag records
 * acceptance, and onActivityResult then resumes the parent upload. validateInput and buildParams
 * add the room checks and extra parameters that valet mode needs.
 */
package com.melvidex.everyenjoy.activity.property;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.ServiceTimeResult;
import com.melvidex.everyenjoy.model.repair.ServicePriceResult;

import java.util.List;
import java.util.Map;

public class ServiceCreateActivity extends RepairsCreateActivity {
    /**
     * True while the first service-type radio button is checked; it decides whether room fields
     * are required and sent. It starts false, but initViews checks button 1, which sets it true.
     */
    private boolean selfService;
    private LinearLayout roomInfoLayout;
    /**
     * Stays null until loadPaidServiceUrl receives a non-empty URL; while it is empty, the charge
     * link opens a built-in page instead.
     */
    private String paidServiceUrl;

    @Override
    protected void loadTypesOnStart() {
        // The null check lets this run on layouts that lack the normal section.
        LinearLayout normalLayout = (LinearLayout) findViewById(R.id.activity_repairs_create_normal_layout);
        if (normalLayout != null) {
            normalLayout.setVisibility(View.GONE);
        }
        LinearLayout bottom = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        lp.gravity = Gravity.START;
        int px10 = getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        // Every spacing value is a multiple of the qb_px_10 dimension: if it resolves to 10 px,
        // the row gets 40 px side margins and 20 px top and bottom margins, and each link gets
        // 30/20 px padding.
        lp.setMargins(px10 * 4, px10 * 2, px10 * 4, px10 * 2);
        TextView agreement = new TextView(this);
        agreement.setPadding(px10 * 3, 2 * px10, px10 * 3, 2 * px10);
        agreement.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.qb_px_40));
        agreement.setText(R.string.regulation_of_clause);
        agreement.setTextColor(getResources().getColor(R.color.text_cyan));
        agreement.setBackgroundResource(R.drawable.bg_transparent_bolder_cyan_circle);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "居家服务协议");
                bundle.putString("BUNDLE_KEY_URL", "https://service.example/payservice/payAgreement.html");
                openActivity(ClauseActivity.class, bundle);
            }
        });
        bottom.addView(agreement, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView charge = new TextView(this);
        charge.setPadding(px10 * 3, 2 * px10, px10 * 3, 2 * px10);
        charge.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.qb_px_40));
        charge.setText(R.string.regulation_of_charge);
        charge.setTextColor(getResources().getColor(R.color.text_cyan));
        charge.setBackgroundResource(R.drawable.bg_transparent_bolder_cyan_circle);
        LinearLayout.LayoutParams chargeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        chargeParams.setMarginStart(px10 * 3);
        bottom.addView(charge, chargeParams);
        // The loading target must be a LinearLayout, or this cast fails.
        LinearLayout target = (LinearLayout) getLoadingTarget();
        // The row is inserted at child index 8, so the target must already hold at least eight
        // children, or addView throws.
        target.addView(bottom, 8, lp);
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "收费标准");
                // The URL is read at click time, so a tap before loadPaidServiceUrl answers opens
                // the fallback page.
                bundle.putString("BUNDLE_KEY_URL", TextUtils.isEmpty(paidServiceUrl) ?
                        "https://service.example/payservice/payServiceInfo.html" : paidServiceUrl);
                openActivity(ClauseActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initViews() {
        // The parent sets up dateLayout, contentEdit, silenceLayout and the room selectors used
        // below, so it must run first.
        super.initViews();
        setToolbarTitle("居家服务");
        dateLayout.setVisibility(View.VISIBLE);
        roomInfoLayout = (LinearLayout) findViewById(R.id.activity_repairs_create_room_info_layout);
        findViewById(R.id.activity_repairs_create_service_type_layout).setVisibility(View.VISIBLE);
        ((RadioGroup) findViewById(R.id.activity_repairs_create_service_type_group))
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only button 1 means self mode; any other checked id is treated as valet
                        // mode and shows the room picker.
                        selfService = checkedId == R.id.activity_repairs_create_service_type_1;
                        roomInfoLayout.setVisibility(selfService ? View.GONE : View.VISIBLE);
                    }
                });
        ((RadioButton) findViewById(R.id.activity_repairs_create_service_type_1)).setChecked(true);
        findViewById(R.id.activity_repairs_create_service_type_tip).setOnClickListener(
                new SafeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(ServiceCreateActivity.this)
                        .setTitle("类型说明")
                        .setMessage("自家：以自己家房间号作为报事主体，无需手动选择\n" +
                                "代客：以别人家房间号作为报事主体，需要手动选择")
                        .setPositiveButton("知道了", null).show();
            }
        }));
        // startUpload compares against this same value, 17, to decide whether the agreement gate
        // applies.
        maintainTypeId = 17;
        contentEdit.setHint("请参照居家服务收费标准输入报事内容");
        showFeeNotice();
        loadServiceTime();
        silenceLayout.setVisibility(View.GONE);
        // This reads plot.getId(), so plot must already be set by the time initViews runs.
        loadPaidServiceUrl();
    }

    private void loadServiceTime() {
        HttpClient.with(this)
                .url("https://service.example/aapi/maintainsTimeOrder")
                .build()
                .execute(new BaseCallback<ServiceTimeResult>(this, this) {
                    @Override
                    public void onSuccess(ServiceTimeResult result, int id) {
                        // Only success is handled here, so on failure serviceTime keeps whatever
                        // value it already had.
                        serviceTime = result;
                    }
                });
    }

    private void loadPaidServiceUrl() {
        HttpClient.with(this)
                .url("https://service.example/aapi/getPaymentServiceByGardenId")
                .addParam("gardenId", String.valueOf(plot.getId()))
                .build()
                .execute(new BaseCallback<ServicePriceResult>(this, this) {
                    @Override
                    public void onSuccess(ServicePriceResult result, int id) {
                        // A null result or an empty URL leaves any earlier value in place, so the
                        // fallback page stays in use.
                        if (result != null && !TextUtils.isEmpty(result.paidServiceUrl)) {
                            paidServiceUrl = result.paidServiceUrl;
                        }
                    }
                });
    }

    private void showFeeNotice() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("居家服务会产生服务费用，详情参见居家服务收费标准")
                .setCancelable(false)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void startUpload() {
        // The gate applies only while the stored flag is false and the type id is still 17;
        // otherwise the parent upload runs straight away.
        if (!PreferenceUtils.getBoolean3("key.clause.read") &&
                this.maintainTypeId == 17) {
            // 未读过居家服务协议时，先打开协议页
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_TITLE", "居家服务协议");
            bundle.putString("BUNDLE_KEY_URL", "https://service.example/payservice/payAgreement.html");
            bundle.putBoolean("rightButton", true);
            // The rightButton flag is passed to the agreement page, and the reply arrives in
            // onActivityResult under CLAUSE_REQUEST_CODE.
            openActivityForResult(ClauseActivity.class, ClauseActivity.CLAUSE_REQUEST_CODE, bundle);
        } else {
            super.startUpload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ClauseActivity.CLAUSE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The parent upload is called directly, skipping the gate above, and the flag is
                // stored afterwards so later submissions go straight through.
                super.startUpload();
                PreferenceUtils.putBoolean2("key.clause.read", Boolean.TRUE);
            } else {
                // Any other result clears submitting, so the submit action can be started again.
                submitting = false;
            }
        }
    }

    @Override
    public boolean validateInput() {
        // In self mode no room is checked here; in valet mode building, unit and room must all be
        // chosen, in that order. The first missing one shows its toast and clears submitting
        // before the parent checks run.
        if (!selfService) {
            if (house == null) {
                submitting = false;
                showCustomToast("请选择楼号");
                return false;
            }
            if (unit == null) {
                submitting = false;
                showCustomToast("请选择单元");
                return false;
            }
            if (room == null) {
                submitting = false;
                showCustomToast("请选择房间");
                return false;
            }
        }
        return super.validateInput();
    }

    @Override
    protected Map<String, String> buildParams(List<String> paths) {
        Map<String, String> params = super.buildParams(paths);
        // Self mode sends 0 and valet mode sends 2; nothing else is ever sent.
        params.put("isValet", selfService ? "0" : "2");
        if (!selfService) {
            // These four ids are added only in valet mode, where validateInput has already ensured
            // house, unit and room are non-null.
            params.put("gardenId", String.valueOf(plot.getId()));
            params.put("houseId", String.valueOf(house.getId()));
            params.put("unitId", String.valueOf(unit.getId()));
            params.put("roomId", String.valueOf(room.getId()));
        }
        return params;
    }
}
