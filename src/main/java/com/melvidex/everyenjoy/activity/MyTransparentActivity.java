/*
 * Invisible entry point that handles its incoming intent on resume and then finishes. A data URI
 * is either routed directly through SchemeRouter, when hasRunningTask finds other app activities
 * alive, or handed to WelcomeActivity under mini.scheme.uri. An intent with the share.wx action
 * and type miniApp forwards its extras to WxUtil to share a mini program.
 */
package com.melvidex.everyenjoy.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.util.WxUtil;
import com.melvidex.everyenjoy.util.scheme.SchemeRouter;

import java.util.List;

public class MyTransparentActivity extends NewBaseActivity {

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void handleExtras(Bundle bundle) {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void handleEvent(Event aEvent) {

    }

    /**
     * mini.scheme and share.wx entrance.
     */
    @Override
    protected void onResume() {
        // The finish() at the end runs on every path, including an intent with neither data nor
        // the share action.
        super.onResume();
        if (null != getIntent().getData()) {
            LogUtils.logInfo("isAS", "scheme url : " + getIntent().getData().toString());
            // Chooses between launching WelcomeActivity with the URI and routing it straight away.
            if (!hasRunningTask(this, getPackageName())) {
                Bundle bundle = new Bundle();
                bundle.putString("mini.scheme.uri", getIntent().getData().toString());
                openActivity(WelcomeActivity.class, bundle);
            } else
                SchemeRouter.openUri(MyTransparentActivity.this, getIntent().getData());
        } else if ("share.wx".equals(getIntent().getAction())) {
            Bundle bundle = getIntent().getExtras();//get shared mini`s info
            if (bundle != null) {
                String type = bundle.getString("type");
                // Any other type, or missing extras, does nothing beyond finishing.
                if ("miniApp".equals(type)) {//share mini app
                    WxUtil.getInstance(this).shareMini(this,
                            bundle.getString("title"),
                            bundle.getString("description"),
                            bundle.getString("appid"),
                            bundle.getString("path"),
                            bundle.getString("img"), false);
                }
            }
        }
        this.finish();
    }

    /**
     * Whether a task of the given package holds activities other than this one alone.
     */
    private boolean hasRunningTask(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 20 tasks returned are examined.
        List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(20);

        LogUtils.logInfo("isAS", "list.size : " + getTaskId());
        int count = 0;
        for (ActivityManager.RunningTaskInfo info : list) {
            // Only tasks whose top activity belongs to the given package are counted.
            if (info.topActivity.getPackageName().equals(packageName)) {
                // skip a task whose only activity is this one
                if (!info.topActivity.getShortClassName().contains(this.getClass().getSimpleName())
                        || !info.topActivity.getShortClassName().equals(info.baseActivity.getShortClassName())) {
                    // Example: a task topped by another activity with 3 activities adds 3; a task
                    // whose top and base are both this class adds nothing.
                    count += info.numActivities;
                }
            }
        }
        // A single counted activity is enough for true.
        return (count > 0);
    }
}
