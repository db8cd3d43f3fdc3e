/** Stand-in for the maker's SDK (not served): keeps preferences in SharedPreferences "PreferenceUtil". */
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {

    public static Context context;
    public static SharedPreferences sp;

    public static void init(Context c) {
        context = c.getApplicationContext();
        sp = context.getSharedPreferences("PreferenceUtil", Context.MODE_PRIVATE);
    }

    /** The context init stored (BFYConfig reads its own file from it). */
    public static Context getContext() {
        return context;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
