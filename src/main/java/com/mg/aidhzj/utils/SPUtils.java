/*
 * Stores and reads single values in private SharedPreferences files, picking the typed setter from
 * the value's runtime type and the typed getter from the default's. The one-key forms use the file
 * "aidhzj_sp", the link forms "link_data", and the others take the file name. Writes go through
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.mg.aidhzj.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mg.aidhzj.BaseApplication;

/**
 * SharedPreferences by type of the default value. The two-key forms name a preferences file
 * (e.g. "chat_data"); the link forms keep the copy-extraction link history in its own file.
 */
public class SPUtils {
    private static final String FILE = "aidhzj_sp";
    private static final String LINK_FILE = "link_data";

    private static SharedPreferences sp(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        put(FILE, key, value);
    }

    public static Object get(String key, Object def) {
        return get(FILE, key, def);
    }

    public static void put(String file, String key, Object value) {
        SharedPreferences.Editor e = sp(file).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, value == null ? null : value.toString());
        e.apply();
    }

    public static Object get(String file, String key, Object def) {
        SharedPreferences p = sp(file);
        // The default picks the getter, so it must match the stored type: a value put as 5 and
        // read with 0L throws ClassCastException. Any other default must be a String or null.
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        if (def instanceof Float) return p.getFloat(key, (Float) def);
        return p.getString(key, (String) def);
    }

    public static void remove(String key) {
        remove(FILE, key);
    }

    public static void remove(String file, String key) {
        sp(file).edit().remove(key).apply();
    }

    public static void clear(String file) {
        sp(file).edit().clear().apply();
    }

    public static void putLink(String key, String value) {
        put(LINK_FILE, key, value);
    }

    public static Object getLink(String key, Object def) {
        return get(LINK_FILE, key, def);
    }
}
