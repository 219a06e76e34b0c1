// Stand-in for the Mi push SDK's receiver base class (not served). The stand-in has no push service: a broadcast
// whose action is one of the constants below and whose "message" extra holds the message is handed to the
// matching callback.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_COMMAND_RESULT = "com.xiaomi.mipush.sdk.COMMAND_RESULT";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.sdk.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "com.xiaomi.mipush.sdk.MESSAGE_CLICKED";
    public static final String ACTION_PASS_THROUGH = "com.xiaomi.mipush.sdk.PASS_THROUGH";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        String action = intent.getAction();
        // A command result first goes to onReceiveRegisterResult, only when its command is
        // "register", and then always to onCommandResult. A MiPushMessage under any other action,
        // or an extra of any other type, reaches no callback.
        if (message instanceof MiPushCommandMessage && ACTION_COMMAND_RESULT.equals(action)) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
            onCommandResult(context, command);
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if (ACTION_MESSAGE_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, push);
            } else if (ACTION_MESSAGE_CLICKED.equals(action)) {
                onNotificationMessageClicked(context, push);
            } else if (ACTION_PASS_THROUGH.equals(action)) {
                onReceivePassThroughMessage(context, push);
            }
        }
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
