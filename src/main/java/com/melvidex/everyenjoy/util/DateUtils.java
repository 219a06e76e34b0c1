/*
 * Date helpers built on Calendar and SimpleDateFormat. They read the current month and year, parse
 * text to epoch milliseconds, and format epoch milliseconds. Formatting uses fixed or caller-given
 * patterns with the simplified Chinese locale and the device's default time zone.
 */
package com.melvidex.everyenjoy.util;

import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.file.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/***
 * 时间转换类
 */
public class DateUtils {
    /**
     * 获取当前是几月份
     */
    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January returns 0 and December 11.
        return cal.get(Calendar.MONTH);
    }

    /**
     * 获取当年的年份
     */
    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Shared formatter field. Every formatting method assigns a new SimpleDateFormat here before
     * using it, so no pattern carries over between calls.
     */
    private static SimpleDateFormat sf = null;

    /**
     * 将短时间格式字符串转换为时间 yyyy-MM-dd
     *
     * @param strDate
     * @param type    时间格式 eg,yyyy-MM-dd hh:mm:ss
     * @return
     */
    public static long date2TimeStamp(String strDate, String type) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(type, Locale.SIMPLIFIED_CHINESE);
            // Any failure, including null input or text that does not match the pattern, is
            // printed and reported as 0.
            return format.parse(strDate).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 物业公告时间格式
     *
     * @param courtMillis
     * @return
     */
    public static String getCourtTimeStr(String courtMillis) {
        if (StringUtil.isEmpty(courtMillis)) {
            return null;
        }
        // The text must be decimal milliseconds, since Long.parseLong throws NumberFormatException
        // otherwise. Empty input has already returned null.
        Date date = new Date(Long.parseLong(courtMillis));
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    /**
     * 将时间戳转为字符串
     *
     * @param cc_time
     * @return
     */
    public static String getDateToString(long cc_time) {
        Date date = new Date(cc_time);
        sf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    public static String getDateToStringInfo(long cc_time) {
        Date date = new Date(cc_time);
        sf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    /**
     * 将时间戳按指定格式转为字符串
     */
    public static String getDateToString(long cc_time, String date_format) {
        Date date = new Date(cc_time);
        sf = new SimpleDateFormat(date_format, Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    /**
     * 将字符串形式的时间戳按指定格式转为字符串
     */
    public static String getDateToString(String cc_time, String date_format) {
        if (!TextUtils.isEmpty(cc_time)) {
            // Empty text, or text that StringUtil.isNumeric rejects, gives an empty string instead
            // of being parsed.
            if (StringUtil.isNumeric(cc_time)) {
                return getDateToString(Long.parseLong(cc_time), date_format);
            }
        }
        return "";
    }

    /**
     * 按指定格式获取当前时间
     */
    public static String getDateToString(String date_format) {
        Date date = new Date();
        sf = new SimpleDateFormat(date_format, Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    /**
     * 获取时间条时间
     *
     * @param cc_time
     * @return
     */
    public static String getTopicTimeStr(long cc_time) {
        Date date = new Date(cc_time);
        // HH is the 24-hour field, so an hour of 14 stays 14.
        sf = new SimpleDateFormat("MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
        return sf.format(date);
    }

    /**
     * 获取公告时间转换
     *
     * @param cc_time
     * @return
     */
    public static String getPlotNoticeTimeStr(long cc_time) {
        Date date = new Date(cc_time);
        sf = new SimpleDateFormat("MM月dd日 HH:mm", Locale.SIMPLIFIED_CHINESE);
        String time = sf.format(date);
        // Only the month's leading zero is removed: month 03 gives 3月, while day 05 keeps its
        // zero.
        if (time.startsWith("0"))
            return time.substring(1, time.length());
        return time;
    }

}
