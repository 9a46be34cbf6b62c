/*
 * Static reads and writes on one private preferences file named "Cache". Every write goes through
 * apply, which updates memory at once and writes to disk in the background, so a read right after
 * a write sees the new value. clearSharedPreferences wipes the whole file, settings and session
 * together.
 */
package com.torteTro.shootTaxi.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session. A missing key reads as "" (or the given default).
 */
public class SharedHelper {

    private static final String PREFS = "Cache";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putKey(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putKey(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putKey(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        return getKey(context, key, "");
    }

    /**
     * Reads any stored type as text, since "card_id" is stored both as a String and as an int.
     */
    public static String getKey(Context context, String key, String defaultValue) {
        // getString would throw ClassCastException for an int; this way an int 42 under card_id
        // reads back as "42".
        Object value = prefs(context).getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    /**
     * Unlike getKey, these typed reads throw ClassCastException when the key holds another type.
     */
    public static boolean getBoolKey(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static Integer getIntKey(Context context, String key) {
        // A missing key reads as -1, so the boxed result is never null.
        return prefs(context).getInt(key, -1);
    }

    public static float getFloatKey(Context context, String key) {
        return prefs(context).getFloat(key, 0f);
    }

    public static void clearSharedPreferences(Context context) {
        prefs(context).edit().clear().apply();
    }
}
