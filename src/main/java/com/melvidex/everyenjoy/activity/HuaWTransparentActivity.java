/*
 * Handles a tapped push notification: it reads type, noticeId and title from the launching URI,
 * picks a target screen and finishes itself. hasStackedActivities decides the route. With no
 * multi-activity task of this package, the launch goes through WelcomeActivity; otherwise types
 * "1" and "2" open the notice page directly, and "0", "3" and "4" open their own screens. The
 * extras set here are the keys that HomeActivity reads in onCreate and initViews.
 */
package com.melvidex.everyenjoy.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.melvidex.everyenjoy.AppConstants;
import com.melvidex.everyenjoy.activity.property.MyMesssageListActivity;
import com.melvidex.everyenjoy.activity.property.RepairsListActivity;
import com.melvidex.everyenjoy.database.DbHelper;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.model.PlotsResult;

import java.util.List;

public class HuaWTransparentActivity extends Activity {
    /**
     * 最后一个属于该包的任务栈中是否有多于一个Activity
     */
    private boolean hasStackedActivities(Context context,String packageName){
        // Checks up to 20 running tasks. Each task whose top activity is in the package overwrites
        // the result, so the answer comes from the last such task: true only if it holds more than
        // one activity, and false when no task matches.
        ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(20);
        boolean isRemain = false;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName)){
                if (runningTaskInfo.numActivities > 1){
                    isRemain = true;
                }else {
                    isRemain = false;
                }
            }
        }
        return isRemain;
    }

    @Override
    protected void onResume() {
        super.onResume();
        String mTitle;
        Class classs;
        // The launching intent must carry a data URI; each query parameter is null when absent.
        String type = getIntent().getData().getQueryParameter("type");
        String noticeId = getIntent().getData().getQueryParameter("noticeId");
        mTitle = getIntent().getData().getQueryParameter("title");
        LogUtils.logInfo("TransparentActivity","type : "+ type);
        LogUtils.logInfo("TransparentActivity","noticeId"+ noticeId);
        LogUtils.logInfo("TransparentActivity","title : "+ mTitle);
            if (!hasStackedActivities(this,this.getPackageName())){
            classs = WelcomeActivity.class;
        }else {
                if ("2".equals(type)||"1".equals(type)){
                    DbHelper dbHelper = DbHelper.openNamedDatabase(this, AppConstants.PlotsTable);
                    List<PlotsResult> plotsResults =dbHelper.findAllByWhere(PlotsResult.class,"isDefault=1");
                    // Without a default plot nothing opens, but the activity still finishes.
                    if (plotsResults.size()>0){
                        String noticeUrl = "https://shop.example/page/index.html?action=message&id="
                                +Uri.encode(noticeId)
                                + "&gardenId="+plotsResults.get(0).getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("ZLJWeb.BUNDLE_KEY_TITLE", mTitle);
                        bundle.putString("ZLJWeb.BUNDLE_KEY_URL", noticeUrl);
                        bundle.putBoolean("ZLJWeb.BUNDLE_KEY_SHARE", true);
                        Intent i = new Intent(this, NoticeDetailActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                    finish();
                    return;
                }else if ("0".equals(type)){
                    classs = RepairsListActivity.class;
                }else if ("3".equals(type)){
                    classs = MyMesssageListActivity.class;
                }else if ("4".equals(type)){
                    classs = BirthdayActivity.class;
                }else {
                    // Unknown types leave classs null, so nothing is started.
                    classs = null;
                }
        }
        if (classs != null) {
            Intent intent = new Intent(this,classs);
            intent.putExtra("NOTIFICATION_OPENED", true);
            // Type "1" is rewritten to "2", so HomeActivity's type "2" branch serves both;
            // noticeType below keeps the raw value, which HomeActivity.initViews checks for "4".
            intent.putExtra("NOTIFICATION_TYPE",!"1".equals(type) ? type : "2");
            intent.putExtra("ZLJWeb.BUNDLE_KEY_TITLE", mTitle);
            intent.putExtra("noticeId", noticeId);
            Bundle bundle = new Bundle();
            bundle.putString("noticeType", type);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        LogUtils.logDebug("MyMessage", "\"1\".equals(type) ? \"2\" : type = " + (!"1".equals(type)?type:"2"));
        LogUtils.logDebug("MyMessage", "type : " + type);
        // Every path ends in finish, so this screen does not stay on the back stack after
        // dispatching.
        finish();
    }
}
