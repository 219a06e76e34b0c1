/*
 * Receives WeChat SDK callbacks. onCreate hands the launching intent to a WeChat API object, which
 * calls back onReq or onResp on this activity. onResp keeps the response, and for login responses
 * the authorization code, in static fields that outlive this short-lived screen. It then shows a
 * toast for success or denial and closes. Helpers start other activities with optional extras and
 * count this app's activities in running tasks.
 */
package com.melvidex.everyenjoy.wxapi;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.ToastProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {
    /**
     * Static, so other code can read the result after this activity finishes; each non-null
     * response overwrites it.
     */
    public static BaseResp lastResp;
    /**
     * Only login responses set this, so a later share response leaves the previous code in place.
     */
    public static String authCode;
    /**
     * Sums numActivities over the first 20 running tasks whose top activity belongs to
     * packageName. For example, matching tasks holding 1 and 2 activities give 3, so the result is
     * true; no matching task gives false.
     */
    private boolean hasMoreThanOneActivity(Context context, String packageName) {
        LogUtils.logInfo("isAS", "packageName : " + packageName);
        int i = 0;
        boolean bool = false;
        // 获取任务栈信息，可以判断应用内是否有两个或以上个Activity存于其中。
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager)context.getSystemService("activity"))
                .getRunningTasks(20);
        for (ActivityManager.RunningTaskInfo info : runningTasks) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                LogUtils.logInfo("isAS", "info.id : " + info.id);
                LogUtils.logInfo("isAS", "getShortClassName : " + info.topActivity.getShortClassName());
                LogUtils.logInfo("isAS", "info.numActivities : " + info.numActivities);
                i += info.numActivities;
            }
        }
        LogUtils.logInfo("isAS", "activityCount : " + i);
        if (i > 1) {
            bool = true;
        }
        return bool;
    }

    /**
     * A null bundle adds no extras, and this activity stays open.
     */
    public void startActivityWithBundle(Class<?> cla, Bundle b) {
        Intent in = new Intent(this, cla);
        if (b != null) {
            in.putExtras(b);
        }
        this.startActivity(in);
    }

    public void startActivity2(Class<?> cla) {
        startActivityAndFinish(cla, null);
    }

    /**
     * Starts the target before finishing, so the new screen is launched while this one is still
     * alive.
     */
    protected void startActivityAndFinish(Class<?> cla, Bundle b) {
        startActivityWithBundle(cla, b);
        this.finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the SDK result to onReq or onResp on this handler; without it
        // the activity would open and do nothing.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp != null) {
            lastResp = resp;
            // Only login responses carry an auth code; share responses are another type
            if (resp instanceof SendAuth.Resp) {
                authCode = ((SendAuth.Resp) resp).code;
            }
        }
        // Other codes, such as a user cancel, close without a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastProxy.showCenterToast("分享成功");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastProxy.showCenterToast("分享失败");
                break;
        }
        // Finishes in every case so the otherwise blank activity does not stay on screen.
        finish();
    }
}
