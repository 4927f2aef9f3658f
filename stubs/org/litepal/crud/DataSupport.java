// Stand-in for the LitePal ORM's model base (not served): stores each subclass's fields as rows of a table in SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {
    private static final Set<Class<?>> created = new HashSet<>();
    private long baseObjId;

    /** conditions: a WHERE clause with ? placeholders, then one value per placeholder. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> type) {
            List<T> rows = new ArrayList<>();
            Cursor c = table(type).query(name(type), null, clause(conditions), args(conditions), null, null, "id");
            try {
                Constructor<T> ctor = type.getDeclaredConstructor();
                ctor.setAccessible(true);
                while (c.moveToNext()) {
                    T row = ctor.newInstance();
                    ((DataSupport) row).baseObjId = c.getLong(c.getColumnIndexOrThrow("id"));
                    for (Field f : columns(type)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(row, read(c, i, f.getType()));
                    }
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                c.close();
            }
            return rows;
        }
    }

    public static int updateAll(Class<?> type, ContentValues values, String... conditions) {
        return table(type).update(name(type), values, clause(conditions), args(conditions));
    }

    /** Inserts this row, or updates it when it was saved or found before. */
    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) put(values, f.getName(), f.get(this));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = table(getClass());
        if (baseObjId > 0 && db.update(name(getClass()), values, "id = ?", new String[]{"" + baseObjId}) > 0) return true;
        baseObjId = db.insert(name(getClass()), null, values);
        return baseObjId > 0;
    }

    private static String name(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.US);
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with the type's table created on first use. */
    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (created) {
            if (created.add(type)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name(type) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : columns(type)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
                db.execSQL(sql.append(')').toString());
            }
        }
        return db;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = type; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // A field named id, in any letter case, gets no column here and is never filled by
                // find, whereas LitePal fills such a field with the row's id.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null || f.getName().equalsIgnoreCase("id")) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t.isPrimitive() && t != char.class || t == Integer.class || t == Long.class || t == Short.class
                || t == Byte.class || t == Boolean.class) return "INTEGER";
        // Any other type, java.util.Date among them, gives null here, so fields of that type are
        // never created, saved or read in this stub, whereas LitePal stores Date fields.
        return null;
    }

    private static void put(ContentValues v, String key, Object o) {
        if (o == null) v.putNull(key);
        else if (o instanceof Boolean) v.put(key, (Boolean) o);
        else if (o instanceof Double || o instanceof Float) v.put(key, ((Number) o).doubleValue());
        else if (o instanceof Number) v.put(key, ((Number) o).longValue());
        else v.put(key, o.toString());
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }
}
