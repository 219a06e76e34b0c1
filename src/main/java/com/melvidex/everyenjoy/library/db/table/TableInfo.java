/*
 * Derives, by reflection, the SQLite table that stores a model class, and converts each field
 * between its Java value and its stored form. get builds a TableInfo once per class and caches it.
 * The constructor walks the class and its superclasses to collect the columns and pick the key.
 * getCreateTableSql turns the columns into the table statement. Each Column writes its field into
 * ContentValues through toStored and reads it back from a Cursor according to the field type,
 * using Gson JSON for types it does not map directly.
 */
package com.melvidex.everyenjoy.library.db.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.melvidex.everyenjoy.library.db.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table of a model class: one column per instance field (those of its own superclasses included,
 * static and transient ones left out), named like the field. The key is the field marked
 * {@link Id}, else a field named "id" or "_id"; without one the table has none. Fields that are no
 * number, text, boolean, date or byte array are kept as JSON text.
 */
public final class TableInfo {

    /**
     * Keyed by model class and filled the first time get is asked for a class, so later calls
     * reuse the same column list and its accessible Field objects.
     */
    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();
    /**
     * Shared by all columns for the JSON form of fields that are not a number, text, boolean, date
     * or byte array.
     */
    private static final Gson GSON = new Gson();

    private final Class<?> type;
    private final String tableName;
    private final List<Column> columns;
    private final Column idColumn;

    private TableInfo(Class<?> type) {
        this.type = type;
        // The full class name with dots and dollar signs replaced, e.g. com.example.Model$Item
        // becomes com_example_Model_Item, so same-named classes in different packages get
        // different tables.
        this.tableName = type.getName().replace('.', '_').replace('$', '_');
        List<Column> list = new ArrayList<>();
        Column marked = null;
        Column named = null;
        // Walks upward from the class itself and stops at Object or at the first java., javax. or
        // android. superclass, so fields of platform base classes never become columns.
        for (Class<?> c = type; c != null && c != Object.class && !isPlatformClass(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // A field whose name is already taken is skipped. Since the subclass is walked
                // first, a subclass field shadows a superclass field of the same name, and the
                // superclass one gets no column.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || hasColumn(list, field.getName())) {
                    continue;
                }
                // Needed so getValue and set also work on private fields.
                field.setAccessible(true);
                Column column = new Column(field);
                list.add(column);
                // Only the first field marked with Id counts, and a marked field is never taken as
                // the named fallback.
                if (marked == null && field.isAnnotationPresent(Id.class)) {
                    marked = column;
                } else if (named == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                    named = column;
                }
            }
        }
        // A marked field wins over one named id or _id, e.g. a class with @Id long localKey and a
        // field id keys on localKey. With neither, idColumn stays null and the table has no
        // primary key.
        this.idColumn = marked != null ? marked : named;
        if (idColumn != null) {
            idColumn.key = true;
        }
        // Read-only view, so callers of getColumns cannot add, drop or reorder columns after
        // construction.
        this.columns = Collections.unmodifiableList(list);
    }

    /**
     * Builds the TableInfo on a cache miss and stores it, so later calls for the same class return
     * the stored one.
     */
    public static TableInfo get(Class<?> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    public Class<?> getType() {
        return type;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** The key column, or null when the model has none. */
    public Column getIdColumn() {
        return idColumn;
    }

    public String getCreateTableSql() {
        // The table and column names are wrapped in double quotes, so a field named like an SQL
        // keyword, e.g. order, is still a valid identifier. IF NOT EXISTS lets the statement run
        // again without error once the table exists.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName)).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(column.getName())).append(' ').append(column.getSqlType());
            // Only the key column gets a key clause: an int or long key becomes PRIMARY KEY
            // AUTOINCREMENT, and any other key type, e.g. String, gets plain PRIMARY KEY.
            if (column.key) {
                sql.append(column.isAutoIncrement() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        // For a class pkg.Model with fields long id and String name, the result is CREATE TABLE IF
        // NOT EXISTS "pkg_Model" ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT).
        return sql.append(')').toString();
    }

    public static String quote(String name) {
        return '"' + name + '"';
    }

    private static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    /**
     * Linear search by field name, so a name seen in a subclass is not added again from a
     * superclass.
     */
    private static boolean hasColumn(List<Column> list, String name) {
        for (Column column : list) {
            if (column.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One column and the field it mirrors.
     */
    public static final class Column {
        private final Field field;
        private final Class<?> fieldType;
        /**
         * Set only by the TableInfo constructor, on the chosen key column; it stays false on every
         * other column.
         */
        private boolean key;

        Column(Field field) {
            this.field = field;
            this.fieldType = field.getType();
        }

        public String getName() {
            return field.getName();
        }

        public boolean isKey() {
            return key;
        }

        /** An int or long key whose number the database hands out when the model holds 0. */
        public boolean isAutoIncrement() {
            // Short, byte and String keys return false here and get plain PRIMARY KEY.
            return key && (fieldType == int.class || fieldType == Integer.class
                    || fieldType == long.class || fieldType == Long.class);
        }

        /**
         * Integral types, booleans and Date map to INTEGER; float and double map to REAL; byte[]
         * maps to BLOB. Everything else, including String, char and JSON-stored objects, maps to
         * TEXT.
         */
        public String getSqlType() {
            if (isIntegral(fieldType) || fieldType == boolean.class || fieldType == Boolean.class
                    || fieldType == Date.class) {
                return "INTEGER";
            }
            if (fieldType == float.class || fieldType == Float.class
                    || fieldType == double.class || fieldType == Double.class) {
                return "REAL";
            }
            if (fieldType == byte[].class) {
                return "BLOB";
            }
            return "TEXT";
        }

        public Object getValue(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The value as SQLite stores it (for keys and where arguments). */
        public Object getStoredValue(Object entity) {
            // A Date yields its millisecond Long and a boolean true yields 1L, the same form
            // putInto writes, so a lookup by this value matches the stored row.
            return toStored(getValue(entity));
        }

        /** True when an auto-increment key has no number yet. */
        public boolean isUnset(Object entity) {
            Object value = getValue(entity);
            // The cast relies on the key being numeric, as isAutoIncrement requires; a null boxed
            // key counts as unset, just like 0.
            return value == null || ((Number) value).longValue() == 0;
        }

        public void setGeneratedKey(Object entity, long rowId) {
            try {
                // The row id arrives as a long. An int key gets it narrowed by the cast, while a
                // long key is boxed as given.
                if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(entity, (int) rowId);
                } else {
                    field.set(entity, rowId);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        public void putInto(ContentValues values, Object entity) {
            // Dispatches on the stored form, which toStored limits to null, Long, Double, String
            // or byte[]; that is why the String cast in the last branch holds.
            Object stored = getStoredValue(entity);
            String name = getName();
            if (stored == null) {
                // An explicit null, so that an update clears the column instead of leaving its old
                // value in place.
                values.putNull(name);
            } else if (stored instanceof Long) {
                values.put(name, (Long) stored);
            } else if (stored instanceof Double) {
                values.put(name, (Double) stored);
            } else if (stored instanceof byte[]) {
                values.put(name, (byte[]) stored);
            } else {
                values.put(name, (String) stored);
            }
        }

        /** Converts a value to the form SQLite keeps: Long, Double, String or byte[]. */
        public Object toStored(Object value) {
            if (value == null) {
                return null;
            }
            if (value instanceof Boolean) {
                return ((Boolean) value) ? 1L : 0L;
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            // Float and Double are tested before the general Number branch so they keep their
            // fraction: 2.5f becomes 2.5, while a short 7 becomes 7L.
            if (value instanceof Float || value instanceof Double) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value instanceof Character) {
                return String.valueOf(value);
            }
            if (value instanceof String || value instanceof byte[]) {
                return value;
            }
            // Any other value is written as JSON using the field's generic type, so e.g. a
            // List<String> field keeps its element type when readFrom parses it back.
            return GSON.toJson(value, field.getGenericType());
        }

        public void readFrom(Cursor cursor, int index, Object entity) {
            // On a NULL column, a primitive field keeps its current value, since null cannot be
            // set on it; a boxed or object field is set to null.
            if (cursor.isNull(index)) {
                if (!fieldType.isPrimitive()) {
                    set(entity, null);
                }
                return;
            }
            Object value;
            if (fieldType == int.class || fieldType == Integer.class) {
                value = cursor.getInt(index);
            } else if (fieldType == long.class || fieldType == Long.class) {
                value = cursor.getLong(index);
            } else if (fieldType == short.class || fieldType == Short.class) {
                value = cursor.getShort(index);
            } else if (fieldType == byte.class || fieldType == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                // Any non-zero number reads as true, matching the 1L and 0L that toStored writes.
                value = cursor.getInt(index) != 0;
            } else if (fieldType == float.class || fieldType == Float.class) {
                value = cursor.getFloat(index);
            } else if (fieldType == double.class || fieldType == Double.class) {
                value = cursor.getDouble(index);
            } else if (fieldType == char.class || fieldType == Character.class) {
                String text = cursor.getString(index);
                // An empty string yields null. A Character field then becomes null, while for a
                // char field the check below skips the set and the field keeps its value.
                value = text.isEmpty() ? null : text.charAt(0);
            } else if (fieldType == String.class) {
                value = cursor.getString(index);
            } else if (fieldType == Date.class) {
                // Rebuilt from the millisecond count that toStored wrote.
                value = new Date(cursor.getLong(index));
            } else if (fieldType == byte[].class) {
                value = cursor.getBlob(index);
            } else {
                // Parsed from JSON against the field's generic type, the reverse of toStored.
                value = GSON.fromJson(cursor.getString(index), field.getGenericType());
            }
            // Skips a null for a primitive field, such as an empty string read into a char,
            // because setting null on a primitive would throw.
            if (value != null || !fieldType.isPrimitive()) {
                set(entity, value);
            }
        }

        private void set(Object entity, Object value) {
            try {
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Covers int, long, short and byte in primitive and boxed form. Char is absent, so char
         * fields become TEXT.
         */
        private static boolean isIntegral(Class<?> type) {
            return type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
        }
    }
}
