/*
 * Reads and writes settings in the private SharedPreferences file named by getPrefsName, with
 * whole objects going through ObjectPrefs under the same name. Each writer opens a fresh editor,
 * sets or removes one key and applies it; writers are synchronized on the class, readers are not.
 */
package com.callevex.galaxy.card.game.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingPrefs {
    private static String prefsName = "setting";

    private static final SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    private static final ObjectPrefs getObjectPrefs(Context context) {
        return ObjectPrefs.getInstance(context, getPrefsName(), Context.MODE_PRIVATE);
    }

    private static final SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background without
     * reporting failure.
     */
    private static final void applyEditor(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static final synchronized void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);

        applyEditor(editor);
    }

    public static final synchronized void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);

        applyEditor(editor);
    }

    public static final synchronized void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);

        applyEditor(editor);
    }

    public static final synchronized void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);

        applyEditor(editor);
    }

    /**
     * Uses ObjectPrefs for the same file instead of an editor, calling save after put.
     */
    public static final synchronized void putObject(Context context, String key, Object value) {
        ObjectPrefs prefs = getObjectPrefs(context);
        prefs.put(key, value);
        prefs.save();
    }

    /**
     * Removing a key that is absent changes nothing.
     */
    public static final synchronized void remove(Context context, String key) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        applyEditor(editor);
    }

    public static final String getString2(Context context, String key, String defValue) {
        return readString(context, key, defValue);
    }

    /**
     * Same lookup as readString with an empty string as the default.
     */
    public static final String getString3(Context context, String key) {
        return readString(context, key, "");
    }

    /**
     * A key stored with a different type makes the SharedPreferences getter throw
     * ClassCastException; the same holds for the other getters.
     */
    public static final String readString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    public static final boolean getBoolean2(Context context, String key, boolean defValue) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static final int getInt2(Context context, String key, int defValue) {
        return getPrefs(context).getInt(key, defValue);
    }

    public static final long getLong2(Context context, String key, long defValue) {
        return getPrefs(context).getLong(key, defValue);
    }

    /**
     * The stored value is read back as the given class through ObjectPrefs.
     */
    public static final <T> T getObject(Context context, Class<T> type, String key) {
        return getObjectPrefs(context).get(key, type);
    }

    /**
     * Falls back to an empty name if the field is null.
     */
    public static String getPrefsName() {
        return prefsName == null ? "" : prefsName;
    }
}
