package com.callevex.galaxy.card.game.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

/**
 * Volley error handler for the IP lookup request. On any failure it sets ConfigManager's checked
 * flag to true. It then calls prefetchData when no save_file_rs setting is stored; otherwise it
 * sends a version-info request.
 */
class IpErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    IpErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ConfigManager.getInstance().setChecked(true);
        // An empty or missing save_file_rs value, read with "" as the default, selects
        // prefetchData.
        if(TextUtils.isEmpty(SettingPrefs.readString(MyGame.getContext(), "save_file_rs", ""))) {
            activity.prefetchData();
        } else {
            activity.sendRequest(JsonRequests.buildVersionInfo(activity).toString());
        }
    }
}
