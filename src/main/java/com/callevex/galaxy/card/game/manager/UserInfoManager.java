/*
 * Singleton caching the user's profile, persisted in SettingPrefs under one fixed key. It follows
 * the same lifecycle as ConfigManager. The constructor restores the profile, saveUserInfo replaces
 * or clears it, and both paths mark it loaded and notify listeners. getUserInfo never returns
 * null. There is also a separate in-memory enabled flag.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.Context;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import java.util.ArrayList;

public class UserInfoManager {
    private static final String tag = UserInfoManager.class.getSimpleName();
    private static UserInfoManager instance = null;
    private Context context = null;
    private UserInfo userInfo = null;
    private boolean enabled;
    private boolean loaded = false;
    private ArrayList<UserInfoListener> listeners = new ArrayList<>();

    private UserInfoManager() {
        this.context = MyGame.getAppContext();
        loadUserInfo();
    }

    public static synchronized UserInfoManager getInstance() {
        if (UserInfoManager.instance == null) UserInfoManager.instance = new UserInfoManager();

        return UserInfoManager.instance;
    }

    /**
     * A read that fails with IllegalArgumentException falls back to an empty UserInfo, and
     * listeners are notified either way.
     */
    private void loadUserInfo() {

        try {
            this.userInfo = SettingPrefs.getObject(context, UserInfo.class,
                    "com.tdc.ivip.APPSETTINGS_OBJECT");
        } catch (IllegalArgumentException e) {
            Log.e(tag, "Error retrieving data. Start with invalid session.", e);
            this.userInfo = new UserInfo();
        }

        onUserInfoLoaded();
    }

    /**
     * A null argument resets to an empty UserInfo and removes the stored copy. Only a non-null
     * profile is written back.
     */
    public synchronized void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            SettingPrefs.putObject(context, "com.tdc.ivip.APPSETTINGS_OBJECT", this.userInfo);
        } else {
            this.userInfo = new UserInfo();
            SettingPrefs.remove(context, "com.tdc.ivip.APPSETTINGS_OBJECT");
        }

        onUserInfoLoaded();
    }

    private void onUserInfoLoaded() {
        this.loaded = true;
        notifyListeners();
    }

    private synchronized void notifyListeners() {
        for (UserInfoListener listener : listeners) {
            listener.onUserInfoChanged();
        }
    }

    /**
     * A null profile is replaced lazily, so getUserInfo().setCash and similar calls never
     * dereference null.
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Changes only the cached profile. The value is not persisted until saveUserInfo runs. Since
     * getInstance returns this singleton, it acts on the same object.
     */
    public void setCash2(long cash2) {
        UserInfoManager.getInstance().getUserInfo().setCash(cash2);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
