/*
 * Wraps the XLog library behind static calls that log a message under a tag, with one-argument
 * forms using a fixed default tag. Every level method drops null or empty messages and then asks
 * logger for a tag builder. logger sets up an Android-only XLog the first time it is used, so
 * logging never depends on initLogger having run first. initLogger sets up a file printer next to
 * the Android printer and marks the logger ready. formatStackTrace is separate from logging and
 * only builds a report string for the caller to log or store.
 */
package com.melvidex.everyenjoy.library.base.file;

import android.content.Context;
import android.text.TextUtils;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.Logger;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator;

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
     * Tag used by every one-argument overload.
     */
    private static final String DEFAULT_TAG = "everyenjoy.trace";

    /**
     * Set by initLogger or by the first logger call; logger reads it while holding the class lock.
     */
    private static boolean initialized;

    // debug
    public static void logDebug(String msg) {
        logDebug(DEFAULT_TAG, msg);
    }

    public static void logDebug(String tag, String msg) {

        // TextUtils.isEmpty is true for both null and "", so neither reaches XLog.
        if (!TextUtils.isEmpty(msg)) {
            logger(tag).d(msg);
        }
    }

    // info
    public static void logInfo(String msg) {
        logInfo(DEFAULT_TAG, msg);
    }

    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            logger(tag).i(msg);
        }
    }

    /**
     * Builds the report in three steps: a header line, the stack trace text, then a footer with
     * the version.
     */
    public static String formatStackTrace(Throwable e, String appVersion) {
        StringBuffer value = new StringBuffer(
                "----------------------" +
                "异常信息输出-------------------------------------\n");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // Prints e's full trace into stringWriter first.
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();

        // Then walks the getCause chain and prints each cause's own trace in turn, stopping when a
        // cause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        // Closing the PrintWriter flushes what it buffered into stringWriter before the text is
        // read.
        printWriter.close();
        value.append(stringWriter.toString());
        value.append("\n----------------------" +
                "版本信息输出-------------------------------------\n");
        // appVersion is joined by string concatenation, so a null version shows as "null".
        value.append("\n应用版本号：" + appVersion+"\n");
        return value.toString();
    }

    // warning
    public static void logWarning(String msg) {

        // The empty check is repeated here before delegating; the two-argument form checks again.
        if (!TextUtils.isEmpty(msg)) {
            logWarning(DEFAULT_TAG, msg);
        }
    }

    public static void logWarning(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            logger(tag).w(msg);
        }
    }

    public static void initLogger(Context context) {
        FilePrinter filePrinter = new FilePrinter
                .Builder(StorageFileUtils.getLogDirectory(context))
                .fileNameGenerator(new DateFileNameGenerator())
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(7 * 1000 * 60 * 60 * 24))
                .build();

        // Integer.MIN_VALUE is below every log level, so messages of all levels are printed to
        // both the file and Android log.
        XLog.init(new LogConfiguration.Builder().logLevel(Integer.MIN_VALUE).build(), filePrinter,
                new AndroidPrinter(true));
        initialized = true;
    }

    /**
     * XLog throws when used before it is initialized. Until initLogger has run, messages go to
     * the Android log only.
     */
    private static synchronized Logger.Builder logger(String tag) {
        // Runs only when no setup has been done yet, giving an Android-only logger that initLogger
        // does not replace here.
        if (!initialized) {
            XLog.init(LogLevel.ALL, new AndroidPrinter(true));
            initialized = true;
        }
        // A new tag builder is returned on every call; the tag applies only to the message logged
        // through it.
        return XLog.tag(tag);
    }

    // 以下为简写：debug/log 记为 debug 级，info 记为 info 级，logWithTag 用给定 tag 记 debug 级
    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void log(String msg) {
        logDebug(msg);
    }

    public static void info(String msg) {
        logInfo(msg);
    }

    public static void logWithTag(String tag, String msg) {
        logDebug(tag, msg);
    }

    // error
    public static void logError(String msg) {
        logError(DEFAULT_TAG, msg);
    }

    public static void logError(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            logger(tag).e(msg);
        }
    }

    // verbose
    public static void logVerbose(String msg) {

        logVerbose(DEFAULT_TAG, msg);
    }

    public static void logVerbose(String tag, String msg) {

        if (!TextUtils.isEmpty(msg)) {
            logger(tag).v(msg);
        }
    }
}
