/*
 * Keeps arbitrary objects in one preferences file as their Gson JSON text. A single shared
 * instance holds the preferences and one editor. put turns a value into text and queues it in that
 * editor, save commits everything queued, and get reads a key's text and turns it back into the
 * requested class. Values put but not yet saved are not seen by get, since get reads the
 * preferences, not the editor.
 */
package com.callevex.galaxy.card.game.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores objects as Gson text in a preferences file; put collects them in the editor, save
 * commits them.
 */
public class ObjectPrefs {
    /**
     * Only the first getInstance call's context, name and mode are used. Later calls get the same
     * object, whatever they pass.
     */
    private static ObjectPrefs instance;
    private static final Gson gson = new Gson();
    private final SharedPreferences preferences;
    /**
     * One editor is made once and reused, so puts from every caller gather in it until save
     * commits them together.
     */
    private final SharedPreferences.Editor editor;

    private ObjectPrefs(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public static synchronized ObjectPrefs getInstance(Context context, String name, int mode) {
        if (instance == null) {
            instance = new ObjectPrefs(context, name, mode);
        }
        return instance;
    }

    public void put(String key, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("value is null");
        }
        // The value is stored as its JSON text under the key, replacing any earlier text for that
        // key once saved.
        editor.putString(key, gson.toJson(value));
    }

    public void save() {
        // commit writes synchronously on the calling thread, and its boolean result is not
        // returned.
        editor.commit();
    }

    /**
     * Returns null for a missing key; a stored text that is not of the given type throws
     * IllegalArgumentException.
     */
    public <T> T get(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Gson builds the object from the stored text. A mismatch in shape shows up here as an
            // exception, which is wrapped below.
            return gson.fromJson(json, type);
        } catch (Exception e) {
            throw new IllegalArgumentException("Object stored with key " + key + " is not of type " + type.getName(), e);
        }
    }
}
