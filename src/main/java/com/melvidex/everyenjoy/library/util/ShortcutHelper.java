/*
 * Builds and manages launcher shortcuts through ShortcutManager, using the application context
 * from MyApplication. createShortcutInfo turns an id, labels, an icon resource and activity
 * classes into a ShortcutInfo. addShortcut registers it as a dynamic shortcut unless a pinned
 * shortcut already has the same id, and createAndAddShortcut chains the two calls. Each method
 * first checks for API 25 and returns null or does nothing on older versions, since ShortcutInfo
 * and ShortcutManager exist only from that level.
 */
package com.melvidex.everyenjoy.library.util;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.melvidex.everyenjoy.library.base.MyApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 桌面快捷方式帮助类
 */
public class ShortcutHelper {

    /**
     * 创建快捷方式信息，API 25以下返回null
     *
     * @param id         The id of this ShortcutInfo object.
     * @param shortLabel The short title of this shortcut.
     * @param longLabel  The text that concisely describes the content or action of this shortcut.
     * @param iconResId  The icon of this shortcut.
     * @param cls        点击快捷方式时打开的Activity
     */
    public static ShortcutInfo createShortcutInfo(String id, String shortLabel, String longLabel,
                                                  @DrawableRes int iconResId, Class... cls) {

        //API 25添加了ShortcutInfo对象和ShortcutManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(MyApplication.getAppContext(), id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(longLabel)
                    .setIcon(Icon.createWithResource(MyApplication.getAppContext(), iconResId));

            // There is one Intent per class, all with ACTION_VIEW. The system starts them as a
            // stack, so the last class is the activity shown and the earlier ones form its back
            // stack.
            Intent[] intents = new Intent[cls.length];
            // 将intents的action都设置为View，然后点击快捷方式时就会打开相应的activity
            for (int i = 0; i < cls.length; i++) {
                intents[i] = new Intent(MyApplication.getAppContext(), cls[i]);
                intents[i].setAction(Intent.ACTION_VIEW);
            }
            builder.setIntents(intents);
            return builder.build();
        }
        return null;
    }

    /**
     * 添加动态快捷方式，已固定的不再添加
     *
     * @param shortcutInfo
     */
    public static void addShortcut(ShortcutInfo shortcutInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) return;
        if (null == shortcutInfo) return;
        ShortcutManager shortcutManager = MyApplication.getAppContext().getSystemService(ShortcutManager.class);
        // isPinned answers true whenever it cannot check, so an empty id also skips adding.
        if (shortcutManager == null || isPinned(shortcutManager, shortcutInfo.getId())) {
            return;
        }
        shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcutInfo));
    }

    /**
     * 拆分两步，先获取ShortcutInfo，然后添加
     */
    public static void createAndAddShortcut(String id, String shortLabel, String longLabel, @DrawableRes int iconResId, Class... cls) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        // The version check above has passed, so createShortcutInfo builds a real ShortcutInfo
        // here rather than returning null.
        ShortcutInfo shortcutInfo = createShortcutInfo(id, shortLabel, longLabel, iconResId, cls);
        addShortcut(shortcutInfo);
    }

    /**
     * 判断此快捷方式是否已固定，无法判断时视为已固定
     */
    private static boolean isPinned(ShortcutManager shortcutManager, String id) {
        // These checks repeat the callers' guards; if any fails, the method answers true so the
        // caller skips adding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && shortcutManager != null && !TextUtils.isEmpty(id)) {
            List<ShortcutInfo> pinned = shortcutManager.getPinnedShortcuts();
            for (ShortcutInfo info : pinned) {
                // Matches by id only; the labels and intents of the pinned shortcut are not
                // compared.
                if (info.getId().equals(id)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 移除动态快捷方式
     */
    public static void removeShortcuts(String... ids) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager shortcutManager = MyApplication.getAppContext().getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            // Only dynamic shortcuts are removed, and pinned ones with these ids stay on the
            // launcher; calling with no ids passes an empty list.
            shortcutManager.removeDynamicShortcuts(Arrays.asList(ids));
        }
    }
}
