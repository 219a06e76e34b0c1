/*
 * Receives push-service callbacks for command results, registration, notification arrival and
 * clicks, and pass-through messages. Each callback logs the raw message and builds a localized
 * status string from string resources. It also records the latest registration id, alias, account,
 * topic or accept-time window in instance fields. Registration results arrive through both
 * onCommandResult and onReceiveRegisterResult, and on success both persist the registration id
 * under the preference key "JpushId". The status string is placed in a pooled Message as its obj.
 */
package com.melvidex.everyenjoy.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.melvidex.everyenjoy.R;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Subclass of the push SDK's PushMessageReceiver, so the SDK drives the overridden callbacks
 * rather than code in this class.
 */
public class MIReceiver extends PushMessageReceiver {
    private static final String TAG = "MIReceiver";

    /**
     * Last values reported by successful command results or incoming messages, held only on this
     * receiver instance.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    /**
     * Accept-time window bounds, taken from the first and second arguments of a successful
     * accept-time result.
     */
    private String mStartTime;
    private String mEndTime;
    private String mTopic;

    public static final int SEND_MI_TOKEN = 800101;//指令：小米发送token


    /**
     * 1：应用在前台；2：应用在后台任务中；3：应用未运行
     */
    private int getAppStatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the system for at most 20 running tasks, and treats the first entry as the
        // foreground task, so a match there returns 1.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
        ComponentName topActivity = list.get(0).topActivity;
        if (topActivity.getPackageName().equals(packageName)) {
            return 1;
        }
        // A match in any later task means the app has a task but is not in front, giving 2. No
        // match among the returned tasks gives 3.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                return 2;
            }
        }
        return 3;
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // hh is the 12-hour field, so an hour of 14 is written as 02.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are optional, and each missing position yields null, so a one-argument result
        // leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // Command names are compared as exact strings. Any name not listed falls to the final
        // branch, which uses the result's reason text as the log.
        if ("register".equals(command)) {
            // A result code of 0 marks success. Only then is the first argument taken as the
            // registration id and stored.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
                // Persists the id beyond this receiver instance. onReceiveRegisterResult writes
                // the same key.
                PreferenceUtils.putString2("JpushId", mRegId);
            } else {
                log = context.getString(R.string.register_fail);
            }


        } else if ("set-alias".equals(command)) {
            // On failure the reason text, not the argument, fills the format string, and the
            // fields keep their earlier values.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // Accept-time is the one command that uses two arguments, the window start and end.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }


    //通知栏消息到达
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageArrived is called. " + message.toString());
        String log = context.getString(R.string.arrive_notification_message, message.getContent());
        // Topic takes precedence: the alias is recorded only when the message carries no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(TAG, "onNotificationMessageClicked is called. " + message.toString());
        String log = context.getString(R.string.click_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        // The click text is attached only when isNotified reports true; otherwise obj stays null.
        if (message.isNotified()) {
            msg.obj = log;
        }
        // Extras are read only when present. The "type" value is compared as a string, not parsed
        // as a number.
        if (message.getExtra() != null) {
            String typeStr = message.getExtra().get("type");
            if ("1".equals(typeStr)) {
            } else if ("2".equals(typeStr)) {
            } else if ("0".equals(typeStr)) {

            }
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(TAG, "onReceivePassThroughMessage is called. " + message.toString());
        String log = context.getString(R.string.recv_passthrough_message, message.getContent());
        // Pass-through messages follow the same topic-before-alias rule as the notification
        // callbacks.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        // Handles only the register command, with the same success test and persisted key as
        // onCommandResult. Any other command yields the reason text.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
                PreferenceUtils.putString2("JpushId", mRegId);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        msg.obj = log;
    }


}
