package com.melvidex.everyenjoy.library.base.file;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.k.g.a_2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 功能:日志打印的工具类 <br>
 */
public class LogUtils {

    /**
     * 是否进入调试
     */
    private static final boolean DEBUG = true;

    /**
     * This tag is used by every overload that takes only a message.
     */
    private static final String DEFAULT_TAG = "everyenjoy.trace";

    // debug
    public static void logDebug(String msg) {
        logDebug(DEFAULT_TAG, msg);
    }

    public static void logDebug(String tag, String msg) {

        // TextUtils.isEmpty is true for both null and "", so those messages are dropped without
        // logging.
        if (!TextUtils.isEmpty(msg)) {
            com.elvishew.xlog.g.Z(tag).z(msg);
        }
    }

    // info
    public static void logInfo(String msg) {
        logInfo(DEFAULT_TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            com.elvishew.xlog.g.Z(tag).H(msg);
        }
    }

    /**
     * Builds a header, the stack trace of e, then each cause in turn, then the app version.
     */
    public static String formatStackTrace(Throwable e, String appVersion) {
        StringBuffer value = new StringBuffer(
                "----------------------" +
                "异常信息输出-------------------------------------\n");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();

        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        // Closing flushes the PrintWriter, so the StringWriter holds the full trace before it is
        // read.
        printWriter.close();
        String result = stringWriter.toString();
        value.append(result);
        value.append("\n----------------------" +
                "版本信息输出-------------------------------------\n");
        // A null appVersion is written as the text "null" by string concatenation.
        value.append("\n应用版本号：" + appVersion+"\n");
        return value.toString();
    }

    // warning
    public static void logWarning(String msg) {

        if (!TextUtils.isEmpty(msg)) {
            logWarning(DEFAULT_TAG, msg);
        }
    }

    public static void logWarning(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            com.elvishew.xlog.g.Z(tag).Q(msg);
        }
    }

    public static void initLogger(Context context) {
        // The retention argument is 7 days in milliseconds: 7 × 86,400,000 = 604,800,000. This
        // still fits in an int, whose maximum is about 2.147 billion.
        a_2 filePrinter = new a_2
                .b_2(StorageFileUtils.getLogDirectory(context))
                .d(new com.elvishew.xlog.k.g.d.b_2())
                .a(new com.elvishew.xlog.k.g.b.f())
                .c(new com.elvishew.xlog.k.g.c.b_2(7 * 1000 * 60 * 60 * 24))
                .b();

        com.elvishew.xlog.g.H(new com.elvishew.xlog.b_2.a_2().E(Integer.MIN_VALUE).t(), filePrinter,
                new com.elvishew.xlog.k.a_2(true));
    }

    // error
    public static void logError(String msg) {
        logError(DEFAULT_TAG, msg);
    }

    public static void logError(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            com.elvishew.xlog.g.Z(tag).o0(msg);
        }
    }

    // verbose
    public static void logVerbose(String msg) {

        logVerbose(DEFAULT_TAG, msg);
    }

    public static void logVerbose(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            com.elvishew.xlog.g.Z(tag).t0(msg);
        }
    }
}
