// Stand-in for a launcher-shortcut library (not served; obfuscated class name kept as called): whether a shortcut exists.
package com.xys.shortcut_lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

public class d_2 {
    /**
     * True when a pinned shortcut has this label or opens the same screen. Launchers before
     * Android 7.1 do not tell, so there the answer is false.
     */
    public static boolean e(Context context, String label, Intent intent) {
        ComponentName target = intent == null ? null : intent.getComponent();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (TextUtils.equals(label, shortcut.getShortLabel())) {
                return true;
            }
            Intent opened = shortcut.getIntent();
            if (target != null && opened != null && target.equals(opened.getComponent())) {
                return true;
            }
        }
        return false;
    }
}
