/*
 * Gson type token over Object holding the ObjectPrefs instance passed to its constructor.
 */
package com.callevex.galaxy.card.game.util.prefs;

import com.google.gson.reflect.TypeToken;

class PrefsTypeToken extends TypeToken<Object>{
    final ObjectPrefs prefs;

    PrefsTypeToken(ObjectPrefs aPrefsInstance) {
        this.prefs = aPrefsInstance;
    }
}
