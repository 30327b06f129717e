/*
 * Singleton cache of user preferences: sound and music volume, invite and vibrate toggles, a token
 * string and a spin count. All values are read once from SettingPrefs at construction. Each setter
 * updates the field and writes through to the same key, so memory and storage stay in step.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.Context;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

public class GameSettings {
    private static final String tag = GameSettings.class.getSimpleName();
    private static GameSettings instance = null;
    private final Context context = MyGame.getAppContext();
    private int soundVolume;
    private int musicVolume;
    private boolean invite;
    private boolean vibrate;
    private String gcmToken;
    private int spin;

    private GameSettings() {
        loadSettings();
    }

    public static synchronized GameSettings getInstance() {
        if (GameSettings.instance == null) GameSettings.instance = new GameSettings();

        return GameSettings.instance;
    }

    /**
     * Defaults when a key is absent: both volumes 100, invite and vibrate true, token empty, spin
     * 0.
     */
    private void loadSettings() {
        try {
            soundVolume = SettingPrefs.getInt2(context, "sound_volume", 100);
            musicVolume = SettingPrefs.getInt2(context, "music_volume", 100);
            invite = SettingPrefs.getBoolean2(context, "isinvite", true);
            vibrate = SettingPrefs.getBoolean2(context, "isvibrate", true);
            gcmToken = SettingPrefs.readString(context, "gcm_Token", "");
            spin = SettingPrefs.getInt2(context, "spin", 0);
        } catch (IllegalArgumentException e) {
            Log.e(tag, "Error retrieving data. Start with invalid session.", e);
        }

    }

    public int getSoundVolume() {
        return soundVolume;
    }

    /**
     * The value is stored as given. No range check is applied here.
     */
    public void setSoundVolume(int soundVolume) {
        this.soundVolume = soundVolume;
        SettingPrefs.putInt(this.context, "sound_volume", soundVolume);
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
        SettingPrefs.putInt(this.context, "music_volume", musicVolume);
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean isEnabled) {
        this.invite = isEnabled;
        SettingPrefs.putBoolean(this.context, "isinvite", isEnabled);
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean isEnabled) {
        this.vibrate = isEnabled;
        SettingPrefs.putBoolean(this.context, "isvibrate", isEnabled);
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
        SettingPrefs.putString(this.context, "gcm_Token", gcmToken);
    }

    public int getSpin() {
        return spin;
    }

    public void setSpin(int spin) {
        this.spin = spin;
        SettingPrefs.putInt(this.context, "spin", spin);
    }
}
