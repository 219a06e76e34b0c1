/*
 * Migrates the app's SQLite schema one version at a time when the database library reports an
 * upgrade. onUpgrade walks each step from the old version up to the new one and calls the matching
 * column-adding method. Each of those methods first checks sqlite_master for the target table and
 * runs ALTER TABLE only if the table is there. Failures inside a step are printed and swallowed,
 * so later steps still run.
 */
package com.melvidex.everyenjoy.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvidex.everyenjoy.library.base.file.LogUtils;
import com.melvidex.everyenjoy.library.db.DbManager;
import com.melvidex.everyenjoy.library.db.table.TableInfo;
import com.melvidex.everyenjoy.model.PlotsResult;
import com.melvidex.everyenjoy.model.door.DoorModel;

public class DatabaseUpgrader implements DbManager.UpgradeListener {

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.logInfo("SQLite Upgrade","Upgrade");
        // Step i moves the schema from version i to i+1. With oldVersion 1 and newVersion 4, cases
        // 1, 2 and 3 run in that order; from 3 to 4, only case 3 runs. A step with no case, such
        // as 0, does nothing.
        for (int i = oldVersion; i < newVersion; ++i) {
            LogUtils.logInfo("SQLite Upgrade","i : "+ i);
            switch (i) {
                case 1:
                    addOnlyOpenDoorColumn(db);
                    break;
                case 2:
                    addGardenNameColumn(db);
                    break;
                case 3:
                    addIsGardenValidColumn(db);
                    break;
            }
        }
    }

    // Adds the column only if the table already exists
    private void addOnlyOpenDoorColumn(SQLiteDatabase db) {
        TableInfo table = TableInfo.get(PlotsResult.class);
        Cursor cursor = null;
        try {
            // COUNT(*) always returns exactly one row, so moveToNext lands on it and column 0
            // holds how many tables carry that name.
            String checkTable = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + table.getTableName() + "'";
            cursor = db.rawQuery(checkTable, null);
            cursor.moveToNext();
            LogUtils.logInfo("SQLite Upgrade","checkTable");
            if (cursor.getInt(0) > 0) {
                String sql = "alter table " + table.getTableName() + " add column onlyOpenDoor INTEGER";
                LogUtils.logInfo("SQLite Upgrade","sql : "+ sql);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the same check-then-alter pattern on the door model's table, adding a text column of
     * declared length 60.
     */
    private void addGardenNameColumn(SQLiteDatabase db) {
        TableInfo table = TableInfo.get(DoorModel.class);
        Cursor cursor = null;
        try {
            String checkTable = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + table.getTableName() + "'";
            cursor = db.rawQuery(checkTable, null);
            cursor.moveToNext();
            LogUtils.logInfo("SQLite Upgrade","checkTable");
            if (cursor.getInt(0) > 0) {
                String sql = "alter table " + table.getTableName() + " add column gardenName varchar(60)";
                LogUtils.logInfo("SQLite Upgrade","sql : "+ sql);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Adds a second INTEGER column to the same plots table that step 1 changed.
     */
    private void addIsGardenValidColumn(SQLiteDatabase db) {
        TableInfo table = TableInfo.get(PlotsResult.class);
        Cursor cursor = null;
        try {
            String checkTable = "SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + table.getTableName() + "'";
            cursor = db.rawQuery(checkTable, null);
            cursor.moveToNext();
            LogUtils.logInfo("SQLite Upgrade","checkTable");
            if (cursor.getInt(0) > 0) {
                String sql = "alter table " + table.getTableName() + " add column isGardenValid INTEGER";
                LogUtils.logInfo("SQLite Upgrade","sql : "+ sql);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
