/*
 * Reads and writes one private preferences file, so get() hands back a Boolean or a String (or
 * null), never the type that was put.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取，按默认值或存入值的类型读写（布尔值，其余按字符串）
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Example: put(ctx, "age", 5) stores "5"; reading it back needs a non-Boolean default
            // and yields the String "5".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while get() sees the new value at once.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A Boolean default on a key stored as a String makes getBoolean throw ClassCastException.
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
