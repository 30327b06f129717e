/*
 * Turns ivip.service.response broadcasts into calls to SpinNewFragment.handleResponse while
 * UDPClientService is running. The response extra is a JSON string. If it has a non-empty
 * sessionid, that value is saved to the stored user info before the res array is passed on.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpinResultReceiver extends BroadcastReceiver {
    final SpinNewFragment spinFragment;

    SpinResultReceiver(SpinNewFragment spinNewFragment) {
        this.spinFragment = spinNewFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ServiceRunningChecker.isServiceRunning(MyGame.getContext(), UDPClientService.class)) {
            if (intent.getAction().equals("ivip.service.response")) {
                String message = intent.getStringExtra("response");
                // Empty strings and the disconnect marker are skipped. The extra must be present,
                // since length() is called on it directly.
                if (message.length() > 0 && (!message.equals("disconnect"))) {
                    JSONObject js;
                    try {
                        js = new JSONObject(message);
                        // An empty sessionid leaves the stored session unchanged.
                        if (js.has("sessionid") && !js.getString("sessionid").equals("")) {
                            UserInfo info = UserInfoManager.getInstance().getUserInfo();
                            info.setSession(js.getString("sessionid"));
                            UserInfoManager.getInstance().saveUserInfo(info);
                        }
                        // A missing res array throws JSONException, which is caught below, so
                        // handleResponse is not called even though the session may already have
                        // been saved.
                        JSONArray array = js.getJSONArray("res");
                        spinFragment.handleResponse(array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
