/*
 * Runs an Alipay SDK payment for an order string passed in the intent and reports the outcome to
 * the uni-app mini program. open() puts the order info into the intent, and onCreate checks it and
 * starts payV2 on a new thread. The result map comes back through payHandler on the main thread.
 * It is turned into a code/errMsg map and sent as the "payResp" event. Each result ends with
 * finish(), as does any failed check in onCreate.
 */
package com.melvidex.everyenjoy.activity.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.databinding.ActivityAlipayBinding;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.StringUtil;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.melvidex.everyenjoy.model.alipay.PayResult;
import com.melvidex.everyenjoy.util.uniapp.UniMpManager;

import io.dcloud.feature.sdk.Interface.IUniMP;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Describe:支付宝支付页,根据传入的订单信息调用支付宝SDK
 */
public class AlipayActivity extends NewBaseActivity<ActivityAlipayBinding> {

    // 支付结果消息
    private static final int MSG_PAY_RESULT = 1;
    //订单信息
    private String orderInfo;
    /**
     * Intent extra key written by open() and read in onCreate.
     */
    private static final String ORDER_INFO_KEY = "KEY_ALIPAY_ORDER_INFO";

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void handleEvent(Event event) {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj is the result map produced by payV2 in startPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    Map<String,Object> resultMap = new HashMap<>();
                    // Only "9000" counts as success. For example, "9000" gives code 0 with "支付成功",
                    // while "6001" gives -1 with "操作已取消".
                    resultMap.put("code",TextUtils.equals(resultStatus, "9000") ? 0 : -1);
                    resultMap.put("errMsg",getResultMessage(resultStatus));

                    //支付结果传给uniapp端
                    try {
                        IUniMP uniMP = UniMpManager.getInstance().getUniMP();
                        // Without a running mini program the result cannot be delivered, so the
                        // user sees a toast and the page closes.
                        if (uniMP == null) {
                            ToastProxy.showToast2("未知错误");
                            finish();
                            return;
                        }
                        uniMP.sendUniMPEvent("payResp", new JSONObject(resultMap));
                    } catch (Exception e) {
                        // A failure while building or sending the event is only logged; the
                        // activity still finishes below.
                        e.printStackTrace();
                    }

                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String getResultMessage(String resultStatus){
        // A null or empty status maps to "未知错误", as does any status not listed below.
        if (StringUtil.isEmpty(resultStatus)) return "未知错误";
        switch (resultStatus){
            case "9000":
                return "支付成功";
            case "8000":
                return "支付结果未知，请稍后在订单详情查看支付结果";
            case "4000":
                return "订单支付失败";
            case "5000":
                return "请勿重复操作";
            case "6001":
                return "操作已取消";
            case "6002":
                return "网络连接出错";
            case "6004":
                return "正在处理中，请稍后在订单详情查看支付结果";
            default:
                return "未知错误";
        }
    }


    /**
     * Entry point: the payment string is carried as an intent extra for onCreate to read.
     */
    public static void open(Context context, String payInfo) {
        Intent intent = new Intent(context, AlipayActivity.class);
        intent.putExtra(ORDER_INFO_KEY, payInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            ToastProxy.showToast2("参数错误");
            finish();
            return;
        }
        orderInfo = intent.getStringExtra(ORDER_INFO_KEY);
        // An empty order string closes the page before any SDK call is made.
        if (StringUtil.isEmpty(orderInfo)) {
            ToastProxy.showToast2("订单信息错误");
            finish();
            return;
        }
        startPay();
    }

    /**
     * 调用支付宝SDK
     */
    private void startPay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, so it runs on its own thread rather
                // than the main thread.
                PayTask alipay = new PayTask(AlipayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.logWithTag("msp", result.toString());
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Hands the result map to payHandler, which processes it on the main thread.
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
