// Stand-in for the JPush SDK's message receiver base class (not served): the stand-in delivers no SDK messages.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The SDK's own callbacks are not used by this app; nothing arrives through this receiver.
    }
}
