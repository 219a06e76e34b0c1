/*
 * Runs one payment attempt and sends its result to the uni mini-program. open() packs the app id,
 * request data, jump URL, H5 URL and method into extras. onCreate assigns cmbApi from b_2.a using
 * the app id, passes the launch intent to cmbApi.b, and then calls startPay, which checks the
 * extras, fills a g object and hands it to cmbApi.d. Later intents (onNewIntent) and result data
 * (onActivityResult) also go to cmbApi.b with this activity as the e_2 argument. I() reads the
 * response and posts a payResp event before closing the screen.
 */
package com.melvidex.everyenjoy.activity.cmb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cmbapi.a_2;
import cmbapi.b_2;
import cmbapi.e_2;
import cmbapi.g;
import cmbapi.h;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityCmbPayEntryBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CmbPayEntryActivity extends NewBaseActivity<ActivityCmbPayEntryBinding> implements e_2 {

    /**
     * These extra keys are the only link between open() and what onCreate and startPay read back.
     */
    private static final String KEY_APP_ID = "KEY_CMB_APP_ID";
    private static final String KEY_REQUEST_DATA_NAME = "KEY_REQUEST_DATA";
    private static final String KEY_JUMP_APP_URL = "KEY_CMB_JUMP_APP_URL";
    private static final String KEY_H5_URL = "KEY_CMB_H5_URL";
    private static final String KEY_METHOD = "KEY_CMB_METHOD";

    /**
     * No intent flags are added, so the given context has to be able to start an activity
     * directly.
     */
    public static void open(Context context, String appId, String requestData, String jumpAppUrl, String h5Url, String method) {
        Intent it = new Intent(context, CmbPayEntryActivity.class);
        it.putExtra(KEY_APP_ID, appId);
        it.putExtra(KEY_REQUEST_DATA_NAME, requestData);
        it.putExtra(KEY_JUMP_APP_URL, jumpAppUrl);
        it.putExtra(KEY_H5_URL, h5Url);
        it.putExtra(KEY_METHOD, method);
        context.startActivity(it);
    }

    /**
     * Stays null until onCreate assigns it. startPay, onActivityResult and onNewIntent all call
     * through it, so they rely on onCreate having got past its null-intent check.
     */
    a_2 cmbApi = null;

    /**
     * Checks run in order and each failure shows a toast and finishes. Request data must be
     * non-empty, and at least one of the two URLs must be present. For example, an empty jump URL
     * with an H5 URL of " x " passes, and only req.c is set, to "x".
     */
    private void startPay(Intent intent) {
        String data = intent.getStringExtra(KEY_REQUEST_DATA_NAME);
        if (TextUtils.isEmpty(data)) {
            ToastProxy.showToast2("订单信息错误");
            finish();
            return;
        }
        String jumpAppUrl = intent.getStringExtra(KEY_JUMP_APP_URL);
        String h5Url = intent.getStringExtra(KEY_H5_URL);
        if (TextUtils.isEmpty(jumpAppUrl) && TextUtils.isEmpty(h5Url)) {
            ToastProxy.showToast2("调用失败");
            finish();
            return;
        }

        String method = intent.getStringExtra(KEY_METHOD);
        // A missing or empty method extra defaults to "pay".
        if (TextUtils.isEmpty(method)) method = "pay";

        g req = new g();
        req.a = data;
        // Only non-empty URLs are trimmed and assigned; an absent one leaves that field of req
        // untouched.
        if (!TextUtils.isEmpty(jumpAppUrl)) {
            req.b = jumpAppUrl.trim();
        }
        if (!TextUtils.isEmpty(h5Url)) req.c = h5Url.trim();
        req.d = method;

        // Only IllegalArgumentException is caught here; it is shown as a toast and the activity
        // stays open.
        try {
            cmbApi.d(req);
        } catch (IllegalArgumentException e) {
            ToastProxy.showToast2(e.toString());
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        getBinding().btnBack.setOnClickListener(this::onCloseClick);
    }

    @Override
    protected void handleEvent(Event center) {

    }

    @Override
    protected void handleExtras(Bundle extras) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result data is forwarded for every requestCode and resultCode, with no filtering.
        cmbApi.b(data, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null == intent) {
            ToastProxy.showToast2("参数错误");
            finish();
            return;
        }
        String appId = intent.getStringExtra(KEY_APP_ID);
        // An empty or missing app id extra falls back to a fixed literal instead of failing.
        cmbApi = b_2.a(this, TextUtils.isEmpty(appId) ? "YOUR_CMB_APP_ID" : appId);
        cmbApi.b(getIntent(), this);
        startPay(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static counterpart to the b_2.a call made in onCreate.
        b_2.c();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent, not the launch
        // intent.
        setIntent(intent);
        cmbApi.b(intent, this);
    }

    //招行SDK的支付结果，转发给小程序
    @Override
    public void I(h resp) {
        // Fields a and b of the response become the "code" and "errMsg" entries below.
        LogUtils.logWarning("CmbPayEntryActivity onResp", "code = " + resp.a + "    msg = " + resp.b);
        Map<String, Object> map = new HashMap<>();
        map.put("code", resp.a);
        //错误信息
        map.put("errMsg", resp.b);
        try {
            IUniMP uniMPInstance = UniMpManager.getInstance().getUniMP();
            // With no mini-program instance, nothing is sent; the user sees a toast and the screen
            // closes.
            if (null == uniMPInstance) {
                ToastProxy.showToast2("未知错误");
                finish();
                return;
            }
            uniMPInstance.sendUniMPEvent("payResp", new JSONObject(map));
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
