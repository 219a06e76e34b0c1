/*
 * Shows the bill for one repair: its description, its price and photos of its files. After a
 * confirmation dialog, the user can accept the price. initViews calls loadBill, and the success
 * callback sets the button from isSurePrice. It then either fills the views through showBill or
 * closes the screen when there is no positive price. Pressing the button opens a dialog. Its OK
 * action calls submitConfirm, which posts the confirmation and closes the screen on success. The
 * toolbar's right text opens ClauseActivity with the charging-standard page.
 */
package com.melvidex.everyenjoy.activity.property;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.adapter.RepairPhotoAdapter;
import com.melvidex.everyenjoy.databinding.ActivityBillConfirmBinding;
import com.melvidex.everyenjoy.httpcallback.BaseCallback;
import com.melvidex.everyenjoy.httpcallback.HttpResponse;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.http.HttpClient;
import com.melvidex.everyenjoy.library.localimage.utils.ImagePagerLauncher;
import com.melvidex.everyenjoy.library.util.PriceFormatter;
import com.melvidex.everyenjoy.library.util.SafeClickListener;
import com.melvidex.everyenjoy.model.BillResult;
import com.melvidex.everyenjoy.util.ClickUtils;
import com.melvidex.everyenjoy.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.widget.MsgGridView;

import okhttp3.FormBody;

/**
 * 账单确认
 */
public class BillConfirmActivity extends NewBaseActivity<ActivityBillConfirmBinding> {

    /**
     * Bound in initViews and filled by showBill; the other view fields follow the same pattern.
     */
    TextView infoView;

    TextView priceView;

    MsgGridView filesGrid;

    /**
     * Its enabled state and label track whether the bill is already confirmed, first from loadBill
     * and then from submitConfirm.
     */
    Button confirmButton;

    /**
     * 维修id
     */
    private int repairId;

    @Override
    protected void handleExtras(Bundle extras) {
        // Bundle.getInt returns 0 when the extra is absent, so a missing id produces requests for
        // repair 0.
        repairId = extras.getInt("repairId");
    }

    @Override
    protected void initViews() {
        infoView = getBinding().info;
        priceView = getBinding().price;
        filesGrid = getBinding().grid;
        confirmButton = getBinding().submit;
        confirmButton.setOnClickListener(new SafeClickListener(this::onClick));
        setToolbarTitle("账单明细");
        // rightLayout is passed through ClickUtils.setFilter before showRightText makes the right
        // text appear.
        ClickUtils.setFilter(rightLayout);
        showRightText("收费标准");
        loadBill();
    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        // No "rightButton" flag is added, so ClauseActivity reads it as false: it shows no agree
        // button and leaves without a confirmation dialog.
        bundle.putString("BUNDLE_KEY_TITLE" , "收费标准");
        bundle.putString("BUNDLE_KEY_URL" , "https://shop.example/payservice/payServiceInfo.html");
        openActivity(ClauseActivity.class , bundle);
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Public because it is passed as a method reference to the SafeClickListener on the confirm
     * button. Nothing is sent until the dialog's positive button is pressed.
     */
    public void onClick(View v) {
        new AlertDialog.Builder(this).setTitle("温馨提示")
                .setMessage("请仔细核对账单金额，确认后将视为您已经了解并同意支付此收费项目")
                .setPositiveButton("确认", this::onConfirmDialogOk)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void onConfirmDialogOk(DialogInterface dialog, int i) {
        // The request starts before the dialog is dismissed. The result arrives later through the
        // callback.
        submitConfirm();
        dialog.dismiss();
    }

    private void onFileItemClick(RepairPhotoAdapter detailsAdapter, AdapterView<?> parent, View view, int position, long id) {
        ImagePagerLauncher.launch(this, position, detailsAdapter.getImageUrls());
    }

    private void submitConfirm() {
        showLoading();
        HttpClient.post(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/sureMaintainsPrice/" + repairId)
                .tag(this)
                .requestBody(new FormBody.Builder().add("id", String.valueOf(repairId)).build())
                .build().execute(new BaseCallback<HttpResponse>(this, this) {
                    @Override
                    public void onSuccess(HttpResponse response, int id) {
                        // The button is disabled and relabelled before finish(), so it cannot be
                        // pressed again while the screen closes.
                        confirmButton.setEnabled(false);
                        confirmButton.setText("已确认");
                        showToast("账单确认完成");
                        finish();
                    }
                });
    }

    /**
     * 加载账单信息
     */
    private void loadBill() {
        showLoading();
        HttpClient.get(this)
                .addHeader("Cookie", PreferenceUtils.getString2("Cookie"))
                .url("https://shop.example/aapi/maintainsPrice/" + repairId)
                .tag(this)
                .addParam("id", String.valueOf(repairId))
                .build().execute(new BaseCallback<BillResult>(this, false, this) {
            @Override
            protected void onFailed(int errCode, String errMsg, BillResult billResult) {
                // Any load failure closes the screen, because there is nothing to confirm without
                // a bill.
                showToast(billResult == null ? "请求信息失败" : billResult.getErrMsg());
                finish();
            }

            @Override
            public void onSuccess(BillResult billResult, int id) {
                // isSurePrice 0 means unconfirmed: the button is enabled with "确认". Any other
                // value, for example 1, disables it and shows "已确认".
                confirmButton.setEnabled(billResult.isSurePrice == 0);
                confirmButton.setText(billResult.isSurePrice == 0 ? "确认" : "已确认");
                // Only a positive price is shown. A price of 0f or less shows "暂无账单信息" and
                // finishes, even when the bill was already confirmed.
                if (billResult.price > 0f) {
                    showBill(billResult);
                } else {
                    showToast("暂无账单信息");
                    finish();
                }
            }
        });
    }

    private void showBill(BillResult bean) {
        infoView.setText(bean.info);
        // The float is turned into text first. For example, 12.5f becomes "12.5" before
        // PriceFormatter formats it.
        priceView.setText(PriceFormatter.format(String.valueOf(bean.price)));
        RepairPhotoAdapter filesAdapter = new RepairPhotoAdapter(this, bean.files);
        filesGrid.setAdapter(filesAdapter);
        GridViewUtil.updateGridViewLayoutParams(filesGrid, 3);
        // The listener captures this bill's adapter, so the pager gets the image URLs of the files
        // shown now.
        filesGrid.setOnItemClickListener((parent, view, position, id) -> {
            onFileItemClick(filesAdapter, parent, view, position, id);
        });
    }
}
