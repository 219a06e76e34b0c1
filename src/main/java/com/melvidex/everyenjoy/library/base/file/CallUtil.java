package com.melvidex.everyenjoy.library.base.file;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

/**
 * @Description 拨打电话工具类
 */
public class CallUtil {

    /**
     * 打开拨号界面并填入号码，由用户确认拨出；不需要电话权限
     */
    public static void call(Context context, String phoneNumber) {
        if (context == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.trim())));
    }

    /**
     * 直接拨出号码；没有 CALL_PHONE 权限时退回到拨号界面
     */
    public static void callPhone(Activity activity, String phoneNumber) {
        if (activity == null || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        String action = granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        start(activity, new Intent(action, Uri.parse("tel:" + phoneNumber.trim())));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
