// Stand-in for a launcher-shortcut library (not served; obfuscated class name kept as called): asks the launcher to pin a shortcut.
package com.xys.shortcut_lib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

public class e_2 {
    /**
     * Asks to pin a shortcut that opens intent. Unless duplicate is true, nothing is asked when the
     * shortcut already exists. receiver is told once the launcher has pinned it. Returns whether
     * the request was made.
     */
    public static boolean a(Context context, Intent intent, String label, boolean duplicate, Bitmap icon,
            String id, Class<?> receiver) {
        if (!duplicate && d_2.e(context, label, intent)) {
            return false;
        }
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(label)
                .setIntent(intent);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pinned = PendingIntent.getBroadcast(context, 0, new Intent(context, receiver), flags);
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), pinned.getIntentSender());
    }
}
