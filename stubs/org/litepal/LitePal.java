/** Stand-in for LitePal (not served): one SQLite table per model class, columns from its non-static fields. */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LitePal {

    public static Context context;
    public static SQLiteOpenHelper helper;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
        helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase(Locale.ROOT);
    }

    static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** 打开数据库，表不存在时先建表 */
    static SQLiteDatabase db(Class<?> cls) {
        // The table is created on first use and never altered, so a field added later has no
        // column. LitePal instead builds and upgrades tables from the mapping and version in
        // litepal.xml.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(cls)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** LitePalSupport.save() 调用：插入一行，得到行号时返回 true */
    public static boolean insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    // Every Number is stored through longValue, so a float or double field loses
                    // its fraction here. LitePal stores such fields as REAL.
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), (String) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return db(model.getClass()).insert(table(model.getClass()), null, values) != -1;
    }

    public static <T> List<T> findAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        Cursor c = db(cls).query(table(cls), null, null, null, null, null, "id");
        try {
            while (c.moveToNext()) {
                T t = cls.getDeclaredConstructor().newInstance();
                for (Field f : columns(cls)) {
                    int i = c.getColumnIndex(f.getName());
                    if (f.getType() == String.class) {
                        f.set(t, c.getString(i));
                    } else if (f.getType() == int.class) {
                        f.setInt(t, c.getInt(i));
                    } else if (f.getType() == long.class) {
                        f.setLong(t, c.getLong(i));
                    } else if (f.getType() == boolean.class) {
                        f.setBoolean(t, c.getInt(i) != 0);
                    }
                }
                list.add(t);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return list;
    }

    /** conditions[0] 为带 ? 的条件，其余为参数 */
    public static int deleteAll(Class<?> cls, String... conditions) {
        return db(cls).delete(table(cls), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
