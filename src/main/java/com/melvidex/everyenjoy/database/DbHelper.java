package com.melvidex.everyenjoy.database;

import android.content.Context;

import com.melvidex.everyenjoy.EveryEnjoyApplication;
import com.melvidex.everyenjoy.library.base.MyApplication;
import com.melvidex.everyenjoy.library.db.DbConfig;
import com.melvidex.everyenjoy.library.db.DbManager;

public class DbHelper {

    private static final int DB_VERSION = 4;

    /**
     * 获取默认数据库（非调试模式）
     *
     * @return DbManager
     */
    public static DbManager getDefaultDatabase() {
        return getDatabase(false);
    }
    /**
     * 获取指定数据库
     *
     * @param context the context
     * @param dbName the db name
     * @return the db manage
     */
    public static DbManager openNamedDatabase(Context context, String dbName) {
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

        return DbManager.create(config);

    }

    /**
     * 获取默认的数据库
     * @param context the context
     * @param isDebug 是否为调试模式
     */
    public static DbManager openDatabase(Context context, boolean isDebug) {
        DbConfig config = new DbConfig();
        config.setContext(context.getApplicationContext());

        // 应用处于调试模式或者手动设置打开则打开调试模式
        config.setDebug(EveryEnjoyApplication.isDebug(context) || isDebug);
        config.setDbVersion(DB_VERSION);
        // 设置升级器
        config.setUpgradeListener(new DatabaseUpgrader());
        return DbManager.create(config);
    }

    /**
     * 获取默认数据库连接
     *
     * @param isDebug 是否为调试模式
     */
    public static DbManager getDatabase(boolean isDebug) {
       return openDatabase(MyApplication.getAppContext(), isDebug);
    }

}
