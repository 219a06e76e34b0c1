/*
 * Reads and writes EXIF metadata on image files through AndroidX ExifInterface, using the
 * user-comment tag as an '&'-joined list of key=value pairs alongside the date-time tag.
 * writeUserComment appends pairs, and writeUserId stamps the static userId under uidKey.
 * readUserComment and readUid parse the pairs back, while copyExif and copyExifAttributes carry
 * both tags from one file to another. I/O failures are printed or logged and replaced by defaults
 * rather than thrown.
 */
package com.melvidex.everyenjoy.library.localimage.utils;

import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.melvidex.everyenjoy.library.base.file.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 照片信息工具类
 */

public class ExifUtils {
    /**
     * Must be set by callers before writeUserId; while null or empty, writeUserId writes nothing.
     */
    public static String userId;
    public static String uidKey = "uid";
    /**
     * Returns null when the file cannot be opened as EXIF.
     */
    public static ExifInterface openExif(String path) {
        try {
            return new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies only tags that are non-empty in the source, so the target keeps its own value
     * otherwise; saveAttributes rewrites the target file.
     */
    public static void copyExif(String oldPath, String newPath){
        try {
            ExifInterface oldInterface = new ExifInterface(oldPath);
            ExifInterface newInterface = new ExifInterface(newPath);
            if (!TextUtils.isEmpty(oldInterface.getAttribute(ExifInterface.TAG_USER_COMMENT))) {
                newInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, oldInterface.getAttribute(ExifInterface.TAG_USER_COMMENT));
            }

            if (!TextUtils.isEmpty(oldInterface.getAttribute(ExifInterface.TAG_DATETIME))) {
                newInterface.setAttribute(ExifInterface.TAG_DATETIME, oldInterface.getAttribute(ExifInterface.TAG_DATETIME));
            }

            newInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logVerbose("save exifInterface failed");
        }
    }

    /**
     * 读取用户信息
     * @return 返回一个map，键值分别为用户的各项信息
     */
    public static Map<String, String> readUserComment(String path){
        // Parses 'a=1&b=2' into {a=1, b=2}; a missing tag or read failure yields an empty map.
        Map<String, String> map = new HashMap<>();
        try {
            ExifInterface exif = new ExifInterface(path);
            String userComment =  exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            if (!TextUtils.isEmpty(userComment)){
                String[] strings = userComment.split("&");
                if (strings.length > 0) {
                    for (String s : strings) {
                        if (!TextUtils.isEmpty(s)) {
                            String[] names = s.split("=");
                            // Only exact pairs are kept: 'k=v=w' splits into three parts and 'k='
                            // into one, because String.split drops trailing empty strings, so both
                            // are skipped.
                            if (names.length == 2) {
                                map.put(names[0], names[1]);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static String readDateTime(String path) {
        // Returned unchanged when the tag is empty or the file cannot be read.
        String time = "1970-01-01 08:00:01";
        try {
            ExifInterface exif = new ExifInterface(path);
            String oriTime = exif.getAttribute(ExifInterface.TAG_DATETIME);
            if (!TextUtils.isEmpty(oriTime)) {
                String[] date = oriTime.split(" ");
                // Only the date part gets '-' separators, so 'YYYY:MM:DD HH:MM:SS' becomes
                // 'YYYY-MM-DD HH:MM:SS' and the time keeps its colons.
                time = oriTime.replace(date[0], date[0].replaceAll(":", "-"));
            }
            LogUtils.logInfo("time : " + time);
        } catch (IOException e){ e.printStackTrace(); }

        return time;
    }

    public static String readUid(String path){
        // Returned when no segment contains 'uid=' or reading fails.
        String uid = "0";
        try {
            ExifInterface exif = new ExifInterface(path);
            String userComment =  exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            if (!TextUtils.isEmpty(userComment)){
                String[] names = TextUtils.isEmpty(userComment) ? null : userComment.split("&");//返回指定字符串分割后的字符串
                if (names != null && names.length > 0){
                    for (String s : names){
                        // Any segment containing 'uid=' matches and the loop keeps going, so the
                        // last match wins; 'a=1&uid=42' yields '42'.
                        if (s.length() > 0 && s.contains("uid=")){
                            String[] pair = s.split("=");
                            if (pair.length > 1) uid = pair[1]; //得到uid数字
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * 设置此图片的 用户信息 和 时间信息
     */
    public static void copyExifAttributes(String path, ExifInterface exif) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Both tags are copied unconditionally, unlike copyExif, which skips empty source
            // values.
            exifInterface.setAttribute(ExifInterface.TAG_USER_COMMENT, exif.getAttribute(ExifInterface.TAG_USER_COMMENT));
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, exif.getAttribute(ExifInterface.TAG_DATETIME));
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeUserComment(String path, String... params) {
        try {
            ExifInterface exif = new ExifInterface(path);
            String oldUserComment = exif.getAttribute(ExifInterface.TAG_USER_COMMENT);
            StringBuilder builder;
            if (!TextUtils.isEmpty(oldUserComment)) {
                builder = new StringBuilder(oldUserComment);
            } else {
                builder = new StringBuilder();
            }

            // The bound rounds params down to an even count, so a trailing unpaired argument is
            // ignored; three params write only the first pair.
            for (int i = 0; i < params.length / 2 * 2; i += 2) {
                if (i < params.length - 1) {
                    String name = params[i];
                    String value = params[i+1];
                    // A name is skipped whenever its text appears anywhere in the existing
                    // comment, so an existing key is never overwritten or duplicated.
                    if (builder.indexOf(name) == -1) {
                        if (builder.length() > 0) {
                            builder.append("&");
                        }
                        builder.append(name).append("=").append(value);
                    }
                }
            }
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, builder.toString());
            exif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logVerbose("save exifInterface failed");
        }
    }

    public static void writeUserId(String path) {
        // Appends 'uid=<userId>' only if the text 'uid' is not already in the comment, per
        // writeUserComment.
        if (TextUtils.isEmpty(userId)) return;
        writeUserComment(path, uidKey, userId);
    }
}
