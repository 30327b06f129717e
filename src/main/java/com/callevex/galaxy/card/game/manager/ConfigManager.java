/*
 * Singleton holding the server configuration, persisted in SettingPrefs under one fixed key. The
 * constructor restores it, saveConfig replaces or clears it, and both paths end in onConfigLoaded,
 * which marks it loaded and notifies listeners. It also holds the interstitial counter that
 * AdLoadListener reads and resets. It derives a version flag from the app version, the server
 * version and the cash-out value.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.Context;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.Version;
import com.callevex.galaxy.card.game.response.configation.LoadConfigResponse;
import com.callevex.galaxy.card.game.util.DeviceUtil;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

import java.util.ArrayList;

public class ConfigManager {
    private static final String tag = ConfigManager.class.getSimpleName();
    private static ConfigManager instance = null;
    private Context context = null;
    private LoadConfigResponse config = null;
    private boolean loaded = false;
    private ArrayList<ConfigListener> listeners = new ArrayList<>();
    private int interstitialCount;
    private boolean isLow;
    private boolean checked;
    private boolean paused;

    private ConfigManager() {
        this.context = MyGame.getAppContext();
        loadConfig();
    }

    public static synchronized ConfigManager getInstance() {
        if (ConfigManager.instance == null) instance = new ConfigManager();
        return ConfigManager.instance;
    }

    /**
     * If reading fails with IllegalArgumentException, it starts from an empty LoadConfigResponse.
     * getConfig also replaces a null result, so callers never see null.
     */
    private void loadConfig() {
        try {
            this.config = SettingPrefs.getObject(context,
                    LoadConfigResponse.class,
                    "com.tdc.ivip.APPSETTINGS_CONFIG");
        } catch (IllegalArgumentException e) {
            Log.e(tag, "Error retrieving data. Start with invalid session.", e);
            this.config = new LoadConfigResponse();
        }

        onConfigLoaded();
    }

    /**
     * A null argument resets to an empty config and deletes the stored copy, instead of storing
     * null.
     */
    public synchronized void saveConfig(LoadConfigResponse config) {
        if (config != null) {
            this.config = config;
            SettingPrefs.putObject(context,
                    "com.tdc.ivip.APPSETTINGS_CONFIG",
                    this.config);
        } else {
            this.config = new LoadConfigResponse();
            SettingPrefs.remove(context, "com.tdc.ivip.APPSETTINGS_CONFIG");
        }
        onConfigLoaded();
    }

    private void onConfigLoaded() {
        this.loaded = true;
        notifyListeners();
    }

    private synchronized void notifyListeners() {
        for (ConfigListener listener : listeners)
            listener.onConfigChanged();
    }

    /**
     * Lazily substitutes an empty response, so chained calls such as getConfig().getAds() never
     * start from null.
     */
    public LoadConfigResponse getConfig() {
        if (config == null) {
            config = new LoadConfigResponse();
        }
        return config;
    }

    /**
     * Sets isLow and returns true only when the cash-out value is 0. The return value does not
     * depend on the version comparison. The calls to getConfig above guarantee config is non-null
     * by the time the field is read directly below.
     */
    public boolean checkVersion() {
        String appVersion = DeviceUtil.getAppVersion(MyGame.getAppContext());
        // Without an update entry, the server version defaults to the app version.
        String serverAppVersion = getConfig().getUpdate() != null
                ? getConfig().getUpdate().getVersion() : appVersion;
        Version appV = new Version(appVersion);
        Version serverV = new Version(serverAppVersion);
        // Equal versions fall back to the cash-out flag
        if (appV.compareTo(serverV) == 0) {
            isLow = getConfig().getCashOut() == 0;
        } else
            isLow = appV.compareTo(serverV) > 0;
        Log.e("IPPPP", " " + (isLow && checked) + "  " + isLow + " " + checked);
        Log.e("IPPPP", " " + config.getCashOut());
        if (config.getCashOut() != 0) {
            return false;
        }
        return true;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isAvailable() {
        return true;
    }

    public int getInterstitialCount() {
        return interstitialCount;
    }

    public void setInterstitialCount(int interstitialCount) {
        this.interstitialCount = interstitialCount;
    }

    /**
     * Only a count of exactly 4 qualifies. After four calls to incrementInterstitialCount from 0
     * this returns true, but at 5 or more it returns false until the count is set again.
     */
    public boolean shouldShowInterstitial() {
        return getInterstitialCount() == 4;
    }

    public void incrementInterstitialCount() {
        setInterstitialCount(getInterstitialCount() + 1);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
