/*
 * Menu screen for property repairs, with tiles for the service form, the report list, a new report
 * and the phone-number page. On start it looks up the user's default plot in a local database and
 * asks the server whether the paid service is enabled there, hiding the service tile on failure or
 * a negative answer. A separate path checks reporting hours before opening a create form and
 * offers the phone-number page when reporting is closed.
 */
package com.melvidex.everyenjoy.activity.property;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.PhoneNumberActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.databinding.ActivityPropertyRepairsBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.OpenTimeResult;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.ServiceAbleResult;

import java.util.List;

public class PropertyRepairsActivity extends NewBaseActivity<ActivityPropertyRepairsBinding> {

    /**
     * Shown by default in initViews and hidden by checkServiceAvailable on failure or a disabled
     * result.
     */
    LinearLayout serviceLayout;
    private String title;

    /**
     * Opens the dialer with the service number filled in; the user still has to place the call.
     */
    private void dialServiceLine() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * An openType of 0 opens the repair form and 1 the service form; any other value opens nothing
     * even during hours. A failed check shows the server's message, or a fallback when no body
     * came back, and still opens the repair form whatever openType was.
     */
    private void checkOpenAndNavigate(int openType) {
        showLoading();
        HttpClient.with(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://app.example/aapi/maintainsTimeCheck")
                .tag(this)
                .build()
                .enqueue(new BaseCallback<OpenTimeResult>(this, false,this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, OpenTimeResult bean) {
                        showToast(bean == null ? "时间查询失败" : bean.getErrMsg());
                        openActivity(RepairsCreateActivity.class);

                    }

                    @Override
                    public void onSuccess(OpenTimeResult bean, int id) {
                        if (bean.isOpened()) {
                            switch (openType) {
                                case 0:
                                    openActivity(RepairsCreateActivity.class);
                                    break;
                                case 1:
                                    openActivity(ServiceCreateActivity.class);
                                    break;
                            }
                        } else {
                            // Outside reporting hours a dialog offers the phone-number page
                            // instead of the form.
                            new AlertDialog.Builder(PropertyRepairsActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage("APP报事时间为8:30--17:00哦，若现在有问题您可拨打400-000-0000服务电话，是否立即拨打？")
                                    .setPositiveButton("拨打", (dialog, which) -> onDialConfirmed(dialog, which))
                                    .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    }

                    private void onDialConfirmed(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openPhoneNumberPage();
                    }
                });
    }

    /**
     * Without a plot marked isDefault=1 no request is made and the tile stays visible. With
     * several, only the first result's id is sent as gardenId.
     */
    private void checkServiceAvailable() {
        DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.userPlotsKey);
        List<PlotsResult> plots = dbHelper.query(PlotsResult.class, "isDefault=1");
        if (plots != null && plots.size() != 0) {
            showLoading();
            HttpClient.with(this)
                    .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                    .url("https://app.example/aapi/gardensPaid")
                    .tag(this)
                    .addParam("gardenId", String.valueOf(plots.get(0).getId()))
                    .build()
                    .enqueue(new BaseCallback<ServiceAbleResult>(this, false,this) {
                        @Override
                        protected void onFailed(int errCode, String errMsg, ServiceAbleResult bean) {
                            // errCode -1 or a missing body shows nothing; other failures toast the
                            // server message, or a fallback when that is empty. The tile is hidden
                            // in every failure case.
                            if (errCode == -1 || bean == null) {
                            } else {
                                showCustomToast(TextUtils.isEmpty(bean.getErrMsg()) ? "未知错误" : bean.getErrMsg());
                            }
                            serviceLayout.setVisibility(View.GONE);

                        }

                        @Override
                        public void onSuccess(ServiceAbleResult bean, int id) {
                            // enable true shows the tile and false hides it.
                            serviceLayout.setVisibility(bean.enable ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    @Override
    protected void handleExtras(Bundle bundle) {
        // A missing or empty title falls back to a string resource.
        title = bundle.getString("BUNDLE_KEY_TITLE");
        if (StringUtil.isEmpty(title)) {
            title = getString(R.string.module_label_1);
        }
    }

    @Override
    protected void handleEvent(Event eventCenter) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        setToolbarTitle(title);
        serviceLayout = getBinding().layoutRepairsService;
        // The service tile starts visible so it shows until the check answers; all four tiles
        // share onClick.
        serviceLayout.setVisibility(View.VISIBLE);
        serviceLayout.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutRepairsList.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutRepairsAdd.setOnClickListener(new SafeClickListener(this::onClick));
        getBinding().layoutRepairsTel.setOnClickListener(new SafeClickListener(this::onClick));
        checkServiceAvailable();
    }

    /**
     * Dispatches on view id; any id not listed does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layoutRepairsTel) {
            openPhoneNumberPage();
        } else if (id == R.id.layoutRepairsAdd) {
            openActivity(RepairsCreateActivity.class);
        } else if (id == R.id.layoutRepairsList) {
            openActivity(RepairsListActivity.class);
        } else if (id == R.id.layoutRepairsService) {
            openActivity(ServiceCreateActivity.class);
        }
    }

    private void openPhoneNumberPage() {
        Bundle bundle = new Bundle();
        // The page is opened with flag set to 1.
        bundle.putString("flag", "1");
        openActivity(PhoneNumberActivity.class, bundle);
    }
}
