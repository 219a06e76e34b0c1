/*
 * Mutable settings holder that DbManager reads when it builds its SQLiteOpenHelper and whenever it
 * logs. The defaults are the file everyenjoy.db, schema version 1, logging off and no upgrade
 * listener. Only the context has no default, and it must be set before a DbManager is created from
 * this config.
 */
package com.melvidex.everyenjoy.library.db;

import android.content.Context;

/**
 * Settings of one database file.
 */
public class DbConfig {

    /** File name of the database when no name is set. */
    public static final String DEFAULT_DB_NAME = "everyenjoy.db";

    private Context context;
    private String dbName = DEFAULT_DB_NAME;
    /**
     * Passed to SQLiteOpenHelper; opening a file stored with a lower number makes the helper call
     * the upgrade listener.
     */
    private int dbVersion = 1;
    private boolean debug;
    /**
     * When null, an upgrade runs no code and the file simply takes the new version number.
     */
    private DbManager.UpgradeListener upgradeListener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public boolean isDebug() {
        return debug;
    }

    /** In debug mode every statement is logged. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public DbManager.UpgradeListener getUpgradeListener() {
        return upgradeListener;
    }

    public void setUpgradeListener(DbManager.UpgradeListener upgradeListener) {
        this.upgradeListener = upgradeListener;
    }
}
