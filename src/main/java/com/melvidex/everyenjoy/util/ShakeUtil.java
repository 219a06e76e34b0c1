/*
 * Turns shakes into a door-opening callback after several checks. ShakeDetector calls hearShake,
 * which requests coarse and fine location permission. Once granted, the phone vibrates and onShake
 * requires both BleUtil checks to pass. onConditionCheck then turns away the two guest user types
 * with a dialog before the listener's onShake is called. startShake and stopShake register and
 * unregister the detector with the SensorManager, and each branch after a shake sets the detector
 * enabled again.
 */
package com.melvidex.everyenjoy.util;

import android.Manifest;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Vibrator;

import androidx.annotation.NonNull;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.account.NewLoginActivity;
import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.activity.plot.AddToPlotActivity;
import com.melvidex.everyenjoy.library.shake.ShakeDetector;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;

import java.util.List;

public class ShakeUtil implements ShakeDetector.OnShakeListener {

    private NewBaseActivity activity;
    private ShakeDetector shakeDetector;
    private OnShakeListener listener;

    public ShakeUtil(NewBaseActivity activity, OnShakeListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The detector must exist before startShake runs, because startShake shows a failure toast
        // instead of registering when it is null.
        shakeDetector = new ShakeDetector(this);
        startShake();
    }

    @Override
    public void hearShake() {
        // Both location permissions are requested on every shake, and the result arrives through
        // the AcpListener below.
        AcpOptions request = new AcpOptions.Builder()
                .j("您拒绝权限申请，快捷开门功能将不能正常使用，您可以去设置页面重新授权")
                .n("快捷开门功能需要您授权，否则将不能正常使用")
                .m("去授权").o(true)
                .l(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).h();
        Acp.getInstance(activity).request(request, new AcpListener() {
            @Override
            public void onGranted() {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    // The 500-millisecond vibration runs only when the service is present, and it
                    // comes before the Bluetooth and user checks.
                    vibrator.vibrate(500);
                }
                onShake();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Denial skips the vibration and all checks and only restores the detector's
                // enabled state.
                shakeDetector.setEnabled(true);
            }
        });
    }

    /**
     * Public, so a caller can run the Bluetooth and user checks directly without the permission
     * request in hearShake.
     */
    public void onShake() {
        // 判断蓝牙是否打开
        if (BleUtil.initAndCheckSupport(activity.getApplication()) && BleUtil.isBleEnabled(activity)) {
            // Enabled before the user check, so the detector is on whether or not the listener
            // ends up being called.
            shakeDetector.setEnabled(true);
            if (onConditionCheck()) {
                listener.onShake();
            }
        } else {
            activity.showLongToast(R.string.bluetooth_enable_false);
            shakeDetector.setEnabled(true);
        }
    }

    /**
     * 开启摇一摇
     */
    public void startShake() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // getSystemService may return null. In that case nothing is registered and the user sees a
        // toast instead.
        if (shakeDetector != null && sensorManager != null) {
            shakeDetector.register(sensorManager);
            shakeDetector.setEnabled(true);
        } else {
            // 注册摇一摇失败
            activity.showLongToast(R.string.shake_register_failed);
        }
    }

    /**
     * 关闭摇一摇
     */
    public void stopShake() {
        if (shakeDetector != null) {
            shakeDetector.unregister();
            // Both steps are undone by startShake, which registers and enables again.
            shakeDetector.setEnabled(false);
        }
    }

    private boolean onConditionCheck() {
        // Any user type other than these two values passes. Both guest cases show a dialog and
        // return false, so no door opening follows on this shake.
        if (ACacheUtil.getUserType().equals("USERTYPE_TOURIST")) {
            // 登录才能用
            showNeedLoginDialog();
            return false;
        } else if (ACacheUtil.getUserType().equals("USERTYPE_USERTOURIST")) {
            // 需要验证身份
            showBindPlotDialog();
            return false;
        }
        return true;
    }

    /**
     * 身份验证对话框
     */
    private void showBindPlotDialog() {
        // With cancelable and canceledOnTouchOutside both false, Back and outside taps don't close
        // the dialog, so the user must press a button. Confirming opens AddToPlotActivity and
        // keeps the current screen.
        new MaterialDialog.Builder(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("该功能仅对业主住户开放，请您验证信息")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        activity.openActivity(AddToPlotActivity.class);// 去身份认证页面
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 登录对话框
     */
    private void showNeedLoginDialog() {
        new MaterialDialog.Builder(activity)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .title("提示：")
                .content("该功能需要您登录进行操作, 是否登录?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Unlike the plot dialog, this one finishes the current activity when it
                        // goes to login.
                        activity.openActivityAndFinish(NewLoginActivity.class);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public interface OnShakeListener {
        void onShake();
    }
}
