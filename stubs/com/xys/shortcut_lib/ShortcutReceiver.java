// Stand-in for a launcher-shortcut library's receiver (not served): told when the launcher has pinned a shortcut.
package com.xys.shortcut_lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ShortcutReceiver", "shortcut pinned");
    }
}
