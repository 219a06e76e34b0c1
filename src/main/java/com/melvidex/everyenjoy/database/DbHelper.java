package com.melvidex.everyenjoy.database;

import android.content.Context;

import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.library.base.MyApplication;
import com.melvidex.everyenjoy.library.db.DbConfig;
import com.melvidex.everyenjoy.library.db.DbManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's databases: the default one and named ones, all at DB_VERSION and upgraded by
 * DatabaseUpgrader. One instance per database file is kept open.
 */
public class DbHelper extends DbManager {

    private static final int DB_VERSION = 4;

    private static final Map<String, DbHelper> OPEN_DATABASES = new HashMap<>();

    private DbHelper(DbConfig config) {
        super(config);
    }

    /**
     * 获取默认数据库（非调试模式）
     *
     * @return DbManager
     */
    public static DbHelper getDefaultDatabase() {
        return getDatabase(false);
    }
    /**
     * 获取指定数据库
     *
     * @param context the context
     * @param dbName the db name
     * @return the db manage
     */
    public static DbHelper openNamedDatabase(Context context, String dbName) {
        DbConfig config = new DbConfig();
        config.setContext(context.getApplicationContext());
        config.setDbName(dbName);
        config.setDbVersion(DB_VERSION);
        // 设置升级器
        config.setUpgradeListener(new DatabaseUpgrader());
        // 调试模式
        if (EveryEnjoyApplication.isDebug(context)) {
            config.setDebug(true);
        }

        return open(config);

    }

    /**
     * 获取默认的数据库
     * @param context the context
     * @param isDebug 是否为调试模式
     */
    public static DbHelper openDatabase(Context context, boolean isDebug) {
        DbConfig config = new DbConfig();
        config.setContext(context.getApplicationContext());

        // 应用处于调试模式或者手动设置打开则打开调试模式
        config.setDebug(EveryEnjoyApplication.isDebug(context) || isDebug);
        config.setDbVersion(DB_VERSION);
        // 设置升级器
        config.setUpgradeListener(new DatabaseUpgrader());
        return open(config);
    }

    /**
     * 获取默认数据库连接
     *
     * @param isDebug 是否为调试模式
     */
    public static DbHelper getDatabase(boolean isDebug) {
       return openDatabase(MyApplication.getAppContext(), isDebug);
    }

    /**
     * The open database of that file name, or a new one when there is none yet or it belongs to
     * another application context.
     */
    private static synchronized DbHelper open(DbConfig config) {
        DbHelper helper = OPEN_DATABASES.get(config.getDbName());
        if (helper == null || helper.getConfig().getContext() != config.getContext()) {
            helper = new DbHelper(config);
            OPEN_DATABASES.put(config.getDbName(), helper);
        }
        return helper;
    }
}
