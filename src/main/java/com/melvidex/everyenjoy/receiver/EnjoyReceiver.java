/*
 * Broadcast receiver for JPush actions and airplane-mode changes. A new registration id is saved
 * to preferences and announced on EventBus. Custom messages and notifications are parsed with
 * fastjson into MyJPushBean, their numeric type is stored in preferences, an EventBus event is
 * posted and, for types 1 and 2, the notice id is saved. A tapped notification starts one of two
 * activities, chosen by the 1/2/3 task state from getAppStatus. An airplane-mode change registers
 * a minute-tick receiver that resumes a stopped push service; a static flag keeps it from being
 * registered twice.
 */
package com.melvidex.everyenjoy.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.activity.TransparentActivity;
import com.melvidex.everyenjoy.activity.WelcomeActivity;
import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.SystemUtils;
import com.melvidex.everyenjoy.model.MyJPushBean;
import com.melvidex.everyenjoy.util.NoticeUtil;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EnjoyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    //极光推送的
    public static final int CODE_JPUSH = 205;//极光
    /**
     * Event codes posted for notification types 1, 2 and 3; the custom-message branch always posts
     * the type 1 code, whatever its type.
     */
    public static final int NEW_MESSAGE_TYPE_1 = 6661;//消息类型1
    public static final int NEW_MESSAGE_TYPE_2 = 6662;//消息类型2
    public static final int NEW_MESSAGE_TYPE_3 = 6663;//消息类型3



    /**
     * Static, so it is shared by every instance of this receiver the system creates; it guards the
     * registration of broadcastReceiver, which is an instance field, on the application context.
     */
    private static boolean tickReceiverRegistered;

    //监听系统时间 每分钟广播的方式发送
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                Log.e("每分钟一次的形式发送（处理后台杀死）", "正在工作");
                // Push is resumed only when it is stopped and the system type is empty or is not
                // "sys_emui"; on "sys_emui" it stays stopped.
                if (JPushInterface.isPushStopped(context)) {
                    //没有检测到华为
                    if (TextUtils.isEmpty(SystemUtils.getSystemType()) || !SystemUtils.getSystemType().equals("sys_emui")) {
                        JPushInterface.resumePush(context);
                    }
                }
            }
        }
    };

    /**
     * Returns 1 when the first of up to 20 running tasks has its top activity in packageName, 2
     * when a later task does, and 3 when none does or the list is empty. Example: tasks [other
     * app, this app] give 2, and [this app, other app] give 1.
     */
    private int getAppStatus(Context context, String packageName) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        //判断程序是否在栈顶
        if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        } else {
            //判断程序是否在栈里
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
            return 3;  //栈里找不到，返回3
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        //飞行模式切换时注册时间广播
        if (intent.getAction().equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            Log.e("初始化动态广播", "正在工作");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);  //每分钟变化
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);  //设置了系统时间
            // The flag check stops registerReceiver from adding the same receiver again on later
            // airplane-mode toggles.
            if (!tickReceiverRegistered) {
                context.getApplicationContext().registerReceiver(broadcastReceiver, intentFilter);
                tickReceiverRegistered = true;
            }
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            //极光推送注册
            String registrationId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.logDebug("tagId   ->   " + registrationId);
            // The id is stored before the event is posted, so it is already in preferences when
            // CODE_JPUSH is sent.
            PreferenceUtils.putString2("JpushId", registrationId);
            Event event = new Event(CODE_JPUSH);
            EventBus.getDefault().post(event);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // The EXTRA_EXTRA JSON becomes a MyJPushBean; a null bean or an empty type skips every
            // step in this branch.
            MyJPushBean jPushBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MyJPushBean.class);
            if (jPushBean != null && !TextUtils.isEmpty(jPushBean.getType())) {
                // Integer.parseInt throws on a type that is not numeric text. Whatever the type,
                // this branch posts NEW_MESSAGE_TYPE_1, and only types "1" and "2" save the notice
                // id.
                PreferenceUtils.putInt2("JPushType1", Integer.parseInt(jPushBean.getType()));
                Event event = new Event(NEW_MESSAGE_TYPE_1);
                EventBus.getDefault().post(event);
                if ("1".equals(jPushBean.getType())||"2".equals(jPushBean.getType())) {
                    NoticeUtil.saveNoticeId(jPushBean.getNoticeId());
                }

            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            MyJPushBean jPushBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MyJPushBean.class);
            if (jPushBean != null && !TextUtils.isEmpty(jPushBean.getType())) {
                Log.d(TAG, "[推送类型] " + jPushBean.getType());
                // Both sides of this check run the same steps for each type; only the log text
                // differs. Types 1 and 2 write the type under "JPushType1" and save the notice id,
                // type 3 writes it under "JPushType2" with no notice id, and any other number does
                // nothing.
                if (getAppStatus(context, context.getPackageName()) != 3) {
                    Log.d(TAG, "[App已启动] ");
                    // Example: type "2" stores 2 under "JPushType1", posts NEW_MESSAGE_TYPE_2 and
                    // saves the notice id.
                    switch (Integer.parseInt(jPushBean.getType())) {
                        case 1:
                            //接收推送
                            PreferenceUtils.putInt2("JPushType1", Integer.parseInt(jPushBean.getType()));
                            Event event = new Event(NEW_MESSAGE_TYPE_1);
                            EventBus.getDefault().post(event);
                            NoticeUtil.saveNoticeId(jPushBean.getNoticeId());
                            break;
                        case 2:
                            //接收推送
                            PreferenceUtils.putInt2("JPushType1", Integer.parseInt(jPushBean.getType()));
                            Event event1 = new Event(NEW_MESSAGE_TYPE_2);
                            EventBus.getDefault().post(event1);
                            NoticeUtil.saveNoticeId(jPushBean.getNoticeId());
                            break;
                        case 3:
                            PreferenceUtils.putInt2("JPushType2", Integer.parseInt(jPushBean.getType()));
                            Event event2 = new Event(NEW_MESSAGE_TYPE_3);
                            EventBus.getDefault().post(event2);
                            Log.e(TAG, "[推送类型_打开] 3");
                            break;
                    }
                } else {
                    Log.d(TAG, "[App未启动] ");
                    switch (Integer.parseInt(jPushBean.getType())) {
                        case 1:
                            //接收推送
                            PreferenceUtils.putInt2("JPushType1", Integer.parseInt(jPushBean.getType()));
                            Event event = new Event(NEW_MESSAGE_TYPE_1);
                            EventBus.getDefault().post(event);
                            NoticeUtil.saveNoticeId(jPushBean.getNoticeId());
                            break;
                        case 2:
                            //接收推送
                            PreferenceUtils.putInt2("JPushType1", Integer.parseInt(jPushBean.getType()));
                            Event event1 = new Event(NEW_MESSAGE_TYPE_2);
                            EventBus.getDefault().post(event1);
                            NoticeUtil.saveNoticeId(jPushBean.getNoticeId());
                            break;
                        case 3:
                            PreferenceUtils.putInt2("JPushType2", Integer.parseInt(jPushBean.getType()));
                            Event event2 = new Event(NEW_MESSAGE_TYPE_3);
                            EventBus.getDefault().post(event2);
                            // The log reads back "JPushType2", which the line above has just set
                            // to 3.
                            Log.e(TAG, "[推送类型_关闭] 3||" + PreferenceUtils.getInt2("JPushType2"));
                            break;
                    }
                }
            }
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // Reached even when the bean was null or had no type; the notification id is only
            // logged here.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            MyJPushBean jPushBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MyJPushBean.class);
            Intent mIntent;
            // Status 1 or 2 means the app already has a task, so TransparentActivity is started
            // with the launcher category; status 3 starts WelcomeActivity instead.
            if (getAppStatus(context, context.getPackageName()) != 3) {
                //跳转激活界面
                mIntent = new Intent(context, TransparentActivity.class);
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                //跳转启动界面
                mIntent = new Intent(context, WelcomeActivity.class);
            }
            // Types "0" to "4" mark the intent as opened from a notification and carry the type,
            // and types "1" and "2" also carry noticeId. Any other type, or a null bean, starts
            // the activity without these extras.
            if (jPushBean != null && ("3".equals(jPushBean.getType()) || "4".equals(jPushBean.getType())||
                    "2".equals(jPushBean.getType()) || "1".equals(jPushBean.getType())||"0".equals(jPushBean.getType()))) {
                mIntent.putExtra("NOTIFICATION_OPENED", true);
                mIntent.putExtra("NOTIFICATION_TYPE", jPushBean.getType());
                if ("1".equals(jPushBean.getType()) || "2".equals(jPushBean.getType())) {
                    mIntent.putExtra("noticeId", jPushBean.getNoticeId());
                }
            }
            //跳转不同界面
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle data = new Bundle();
            // noticeType is always added, and is an empty string when parsing produced no bean.
            data.putString("noticeType", jPushBean != null ? jPushBean.getType() : "");
            mIntent.putExtras(data);
            context.startActivity(mIntent);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // A missing extra reads as false, so a change event without the flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra string is logged and skipped rather than parsed.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 自定义通知栏消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        Log.e(TAG, "自定义通知");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        // An alert that is null or empty falls back to the default text, so the notification
        // always has content.
        if (TextUtils.isEmpty(content)) {
            content = "一条新消息";
        }

        String title = context.getString(R.string.app_name);
        builder.setAutoCancel(true)
                .setContentText(content)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon);
        Log.e(TAG, "[MyReceiver] title : " + title + "| content : " + content);

        //解析额外字段，处理intent跳转
        MyJPushBean jPushBean = JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), MyJPushBean.class);

        Intent mIntent;
        int appStatus = getAppStatus(context, context.getPackageName());
        if (appStatus != 3) {
            //跳转激活界面
            mIntent = new Intent(context, TransparentActivity.class);
        } else {
            //跳转启动界面
            mIntent = new Intent(context, WelcomeActivity.class);
        }

        // Only types "0", "1" and "2" get the opened-notification extras here, and no separate
        // noticeId is added.
        if (jPushBean != null && ("2".equals(jPushBean.getType()) || "1".equals(jPushBean.getType())||"0".equals(jPushBean.getType()))) {
            mIntent.putExtra("NOTIFICATION_OPENED", true);
            mIntent.putExtra("NOTIFICATION_TYPE", jPushBean.getType());
        }

        // The whole push bundle is copied into the intent, so the target activity also receives
        // every JPush extra, including EXTRA_EXTRA.
        mIntent.putExtras(bundle);

        // The PendingIntent is built with request code 0 and flags 0; it lets the notification
        // start the chosen activity when tapped.
        PendingIntent pendIntent = PendingIntent.getActivity(context, 0, mIntent, 0);
        builder.setContentIntent(pendIntent);
        //设置声音、震动和呼吸灯
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        // The notification id comes from EXTRA_NOTIFICATION_ID, and Bundle.getInt returns 0 when
        // that key is absent.
        manager.notify(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), builder.build());
    }
}
