/*
 * Keeps a list of notice ids as a JSON string array under the preference key notice.id. Every
 * method reads and parses that string afresh, so nothing is cached between calls. Methods that
 * change the list write the whole list back. Removing ids so that the list ends up empty posts an
 * event with code 30001 on the default EventBus.
 */
package com.melvidex.everyenjoy.util;

import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.event.Event;
import com.melvidex.everyenjoy.library.base.file.PreferenceUtils;
import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.http.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeUtil {

    /**
     * 保存通知
     */
    public static void saveNoticeId(String noticeId) {
        // Starts empty, so a missing or empty preference gives a one-element list after the add
        // below.
        List<String> notices = new ArrayList<>();
        String ids = PreferenceUtils.getString2("notice.id");
        if (!TextUtils.isEmpty(ids)) {
            notices = JsonUtil.fromJsonByType(ids, new TypeToken<List<String>>() {
            });
        }

        // Skipping duplicates keeps each id stored once. For example, saving "a" twice leaves the
        // list as ["a"].
        if (notices != null && !notices.contains(noticeId)) {
            notices.add(noticeId);
        }
        PreferenceUtils.putString2("notice.id", JsonUtil.toJson(notices));
    }

    /**
     * 判断是否有保存的通知
     */
    public static boolean existNoticeId() {
        List<String> notices = new ArrayList<>();
        String ids = PreferenceUtils.getString2("notice.id");
        LogUtils.logInfo("noticeUtil", "notice list : " + ids);
        if (!TextUtils.isEmpty(ids)) {
            notices = JsonUtil.fromJsonByType(ids, new TypeToken<List<String>>() {
            });
        }
        // True when at least one id is stored. An empty preference gives false.
        return notices.size() > 0;
    }

    /**
     * 判断是否有该通知
     */
    public static boolean existNoticeId(String noticeId) {
        LogUtils.logInfo("noticeUtil", "existNoticeId : " + noticeId);
        List<String> notices = new ArrayList<>();
        String ids = PreferenceUtils.getString2("notice.id");
        if (!TextUtils.isEmpty(ids)) {
            notices = JsonUtil.fromJsonByType(ids, new TypeToken<List<String>>() {
            });
        }
        // A null parse result counts as not found.
        return notices != null && notices.contains(noticeId);
    }

    /**
     * 从保存的通知中删除一个通知
     */
    public static void removeNoticeId(String noticeId) {
        LogUtils.logInfo("noticeUtil", "remove : " + noticeId);
        List<String> notices = new ArrayList<>();
        String ids = PreferenceUtils.getString2("notice.id");
        if (!TextUtils.isEmpty(ids)) {
            notices = JsonUtil.fromJsonByType(ids, new TypeToken<List<String>>() {
            });
        }
        if (notices != null && notices.contains(noticeId)) {
            notices.remove(noticeId);
        }
        PreferenceUtils.putString2("notice.id", JsonUtil.toJson(notices));
        // This fires whenever the stored list ends up empty, even if the id was not present. For
        // example, removing any id while the preference is empty writes an empty list back and
        // still posts 30001.
        if (notices != null && notices.size() == 0) {
            EventBus.getDefault().post(new Event<>(30001));
        }
    }



}
