/*
 * Handles a successful IP lookup. It parses the JSON into IPResponse and clears ConfigManager's
 * checked flag only for a Vietnam result, then continues the splash flow exactly as
 * IpErrorListener does.
 */
package com.callevex.galaxy.card.game.activity;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.ConfigManager;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.response.ip.IPResponse;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

class IpResponseListener implements Response.Listener {
    final SplashActivity activity;

    IpResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the response is cast to String; a non-string response
        // would throw.
        handleIpResponse((String) response);
    }

    public void handleIpResponse(String response) {
        Log.e("IPPPP", response);
        IPResponse ip = activity.fromJsonString(response, IPResponse.class);
        // Both conditions must hold, with exact case-sensitive matches. For example, status "fail"
        // or country "Japan" sets the flag to true. A missing status or country field gives null
        // and throws here.
        if (ip.getStatus().equals("success") && ip.getCountry().equals("Vietnam")) {
            ConfigManager.getInstance().setChecked(false);
        } else {
            ConfigManager.getInstance().setChecked(true);
        }
        // Continues the flow only after the flag is set, so the next step sees the new value.
        if(TextUtils.isEmpty(SettingPrefs.readString(MyGame.getContext(), "save_file_rs", ""))) {
            activity.prefetchData();
        } else {
            activity.sendRequest(JsonRequests.buildVersionInfo(activity).toString());
        }
    }
}
