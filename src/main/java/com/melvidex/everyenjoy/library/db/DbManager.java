/*
 * Maps model classes to SQLite tables through TableInfo, which supplies table names, create SQL,
 * and ways to read and write column values. Almost every operation first passes through
 * checkTable, which runs the create SQL once per table name for this manager. save and saveAll go
 * through insert with ContentValues and replace-on-conflict. Every read goes through select, which
 * builds a new instance per row and fills the columns the cursor has. Deletes and updates assemble
 * SQL and run through execute with bound arguments, and log prints each statement when debug is
 * on.
 */
package com.melvidex.everyenjoy.library.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.internal.UnsafeAllocator;
import com.melvidex.everyenjoy.library.db.table.TableInfo;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Small SQLite object store. Each model class has its own table (see {@link TableInfo}), created
 * the first time the class is used. Where clauses are handed over as SQL text; values this class
 * writes itself (saved models, keys, updated columns) go in as bound arguments.
 */
public class DbManager {

    private static final String TAG = "DbManager";

    private final DbConfig config;
    private final SQLiteOpenHelper openHelper;
    /**
     * Names of tables whose create SQL this manager has already run; the concurrent set lets
     * threads share it, and dropTable removes a name so the table is created again on next use.
     */
    private final Set<String> knownTables = ConcurrentHashMap.newKeySet();

    /**
     * Protected, so only subclasses or code in this package can create a manager.
     */
    protected DbManager(final DbConfig config) {
        this.config = config;
        this.openHelper = new SQLiteOpenHelper(config.getContext(), config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created when their class is first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Without a listener, SQLiteOpenHelper still records the new version, so the
                // upgrade is not offered again.
                if (config.getUpgradeListener() != null) {
                    config.getUpgradeListener().onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
    }

    public DbConfig getConfig() {
        return config;
    }

    /** Inserts the model; a row with the same key is replaced. A new auto key is written back. */
    public void save(Object entity) {
        // checkTable comes first so the table exists before the first insert.
        TableInfo table = checkTable(entity.getClass());
        insert(openHelper.getWritableDatabase(), table, entity);
    }

    public void saveAll(List<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // All rows go in one transaction; if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                // Each entity's own class is checked, so one list may mix models of different
                // tables.
                insert(db, checkTable(entity.getClass()), entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public <T> List<T> findAll(Class<T> type) {
        // A null where means no WHERE clause, so every row is read.
        return select(type, null, null);
    }

    /**
     * query, findByWhere, findWhere, queryByWhere and queryWhere only forward to findAll or
     * findAllByWhere, with identical results.
     */
    public <T> List<T> query(Class<T> type) {
        return findAll(type);
    }

    public <T> List<T> findAllByWhere(Class<T> type, String where) {
        return select(type, where, null);
    }

    public <T> List<T> findByWhere(Class<T> type, String where) {
        return findAllByWhere(type, where);
    }

    public <T> List<T> findWhere(Class<T> type, String where) {
        return findAllByWhere(type, where);
    }

    public <T> List<T> query(Class<T> type, String where) {
        return findAllByWhere(type, where);
    }

    public <T> List<T> queryByWhere(Class<T> type, String where) {
        return findAllByWhere(type, where);
    }

    public <T> List<T> queryWhere(Class<T> type, String where) {
        return findAllByWhere(type, where);
    }

    /** Rows whose key equals id (an empty list for a model without key). */
    public <T> List<T> queryById(Class<T> type, Object id) {
        // TableInfo.get does not create the table; select, called below, does.
        TableInfo.Column key = TableInfo.get(type).getIdColumn();
        if (key == null) {
            return new ArrayList<>();
        }
        // The id is bound as text through toStringArgs: for example, 5 becomes "5".
        return select(type, TableInfo.quote(key.getName()) + " = ?", new Object[]{id});
    }

    public int countByWhere(Class<?> type, String where) {
        TableInfo table = checkTable(type);
        // A null or empty where counts every row.
        String sql = "SELECT COUNT(*) FROM " + TableInfo.quote(table.getTableName()) + whereClause(where);
        log(sql);
        Cursor cursor = openHelper.getReadableDatabase().rawQuery(sql, null);
        try {
            // A cursor with no row gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** Deletes the model's row: by key, or by all its column values when the model has no key. */
    public void delete(Object entity) {
        TableInfo table = checkTable(entity.getClass());
        List<Object> args = new ArrayList<>();
        StringBuilder where = new StringBuilder();
        TableInfo.Column key = table.getIdColumn();
        if (key != null) {
            where.append(TableInfo.quote(key.getName())).append(" = ?");
            // The key is read in its stored form, the same form insert wrote.
            args.add(key.getStoredValue(entity));
        } else {
            for (TableInfo.Column column : table.getColumns()) {
                if (where.length() > 0) {
                    where.append(" AND ");
                }
                Object value = column.getStoredValue(entity);
                // NULL never equals anything in SQL, so a null value is matched with IS NULL and
                // adds no argument.
                if (value == null) {
                    where.append(TableInfo.quote(column.getName())).append(" IS NULL");
                } else {
                    where.append(TableInfo.quote(column.getName())).append(" = ?");
                    args.add(value);
                }
            }
        }
        String sql = "DELETE FROM " + TableInfo.quote(table.getTableName()) + whereClause(where.toString());
        // args matches the ? marks in order, since each ? is appended together with its value.
        execute(sql, args.toArray());
    }

    public void deleteAll(Class<?> type) {
        // The null where leaves out the WHERE clause, so every row of the table is deleted while
        // the table stays.
        deleteByWhere(type, null);
    }

    public void deleteByWhere(Class<?> type, String where) {
        TableInfo table = checkTable(type);
        execute("DELETE FROM " + TableInfo.quote(table.getTableName()) + whereClause(where), new Object[0]);
    }

    public void dropTable(Class<?> type) {
        TableInfo table = TableInfo.get(type);
        // IF EXISTS makes dropping a table that was never created a no-op instead of an error.
        execute("DROP TABLE IF EXISTS " + TableInfo.quote(table.getTableName()), new Object[0]);
        // Forgetting the name makes the next checkTable create the table again.
        knownTables.remove(table.getTableName());
    }

    /** Sets columns[i] to values[i] in the rows the where clause picks. */
    public void updateByWhere(Class<?> type, String where, String[] columns, Object[] values) {
        // A call without columns does nothing; values must have at least as many entries as
        // columns.
        if (columns == null || columns.length == 0) {
            return;
        }
        TableInfo table = checkTable(type);
        StringBuilder sql = new StringBuilder("UPDATE ").append(TableInfo.quote(table.getTableName())).append(" SET ");
        Object[] args = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(TableInfo.quote(columns[i])).append(" = ?");
            // A name that matches no column is bound as the raw value.
            args[i] = values[i];
            // stored as save() stores it: a date as its time, an object as JSON
            for (TableInfo.Column column : table.getColumns()) {
                if (column.getName().equals(columns[i])) {
                    args[i] = column.toStored(values[i]);
                }
            }
        }
        // A null or empty where updates every row.
        sql.append(whereClause(where));
        execute(sql.toString(), args);
    }

    /**
     * Tells the observer once, on the main thread, that the table holds every write made so far
     * (writes run on the caller's thread, so that is right after this call).
     */
    public void registerObserver(Class<?> type, final DbObserver observer) {
        checkTable(type);
        if (observer != null) {
            // Posted to the main looper, so onChanged runs once, after the main thread's current
            // message; it is not called again for later writes.
            new Handler(Looper.getMainLooper()).post(observer::onChanged);
        }
    }

    private void insert(SQLiteDatabase db, TableInfo table, Object entity) {
        ContentValues values = new ContentValues();
        TableInfo.Column key = table.getIdColumn();
        // The key is left out only when it is auto-increment and unset, so SQLite assigns one; a
        // set key is written and replaces any row with the same key.
        boolean generateKey = key != null && key.isAutoIncrement() && key.isUnset(entity);
        for (TableInfo.Column column : table.getColumns()) {
            if (column == key && generateKey) {
                continue;
            }
            column.putInto(values, entity);
        }
        log("INSERT INTO " + table.getTableName() + " " + values);
        // CONFLICT_REPLACE deletes a row that clashes on the key or a unique column before
        // inserting; on failure the call returns -1 instead of throwing.
        long rowId = db.insertWithOnConflict(TableInfo.quote(table.getTableName()), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        // The new rowid is written back into the model, so a saved model carries its assigned key.
        if (generateKey && rowId != -1) {
            key.setGeneratedKey(entity, rowId);
        }
    }

    private <T> List<T> select(Class<T> type, String where, Object[] args) {
        TableInfo table = checkTable(type);
        String sql = "SELECT * FROM " + TableInfo.quote(table.getTableName()) + whereClause(where);
        log(sql);
        List<T> result = new ArrayList<>();
        Cursor cursor = openHelper.getReadableDatabase().rawQuery(sql, toStringArgs(args));
        try {
            List<TableInfo.Column> columns = table.getColumns();
            // Column positions are looked up once per query; a column the table lacks gets -1 and
            // is skipped, so that field keeps the value the new instance was created with.
            int[] indexes = new int[columns.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = cursor.getColumnIndex(columns.get(i).getName());
            }
            while (cursor.moveToNext()) {
                // Every row gets its own new instance.
                T entity = newInstance(type);
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) {
                        columns.get(i).readFrom(cursor, indexes[i], entity);
                    }
                }
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private void execute(String sql, Object[] args) {
        log(sql);
        openHelper.getWritableDatabase().execSQL(sql, args);
    }

    private TableInfo checkTable(Class<?> type) {
        TableInfo table = TableInfo.get(type);
        // The create SQL runs only for names not in knownTables, at most once per name until
        // dropTable removes it.
        if (!knownTables.contains(table.getTableName())) {
            String sql = table.getCreateTableSql();
            log(sql);
            openHelper.getWritableDatabase().execSQL(sql);
            knownTables.add(table.getTableName());
        }
        return table;
    }

    private static String whereClause(String where) {
        // Null or "" gives no clause at all; otherwise, for example, "age > 3" becomes " WHERE age
        // > 3".
        return TextUtils.isEmpty(where) ? "" : " WHERE " + where;
    }

    private static String[] toStringArgs(Object[] args) {
        if (args == null) {
            return null;
        }
        String[] strings = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            // Null stays null and anything else becomes its String.valueOf text: for example, Long
            // 12 becomes "12".
            strings[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return strings;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            // setAccessible lets private no-argument constructors be used too.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            try {
                // For a class without a no-argument constructor, Gson's UnsafeAllocator makes an
                // instance without running any constructor, so field initializers do not run.
                return UnsafeAllocator.create().newInstance(type);
            } catch (Exception inner) {
                throw new IllegalStateException("cannot create " + type.getName(), inner);
            }
        } catch (Exception e) {
            // Any other failure, such as a throwing constructor, is wrapped with the class name.
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private void log(String message) {
        // Statements are logged at debug level only when DbConfig's debug flag is on, prefixed
        // with the file name.
        if (config.isDebug()) {
            Log.d(TAG, config.getDbName() + ": " + message);
        }
    }

    /**
     * Runs when the database file is opened with a newer version than it has.
     */
    public interface UpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Told when a table holds the writes made so far, see {@link #registerObserver}.
     */
    public interface DbObserver {
        void onChanged();
    }
}
