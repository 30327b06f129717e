/*
 * Receives broadcasts from the network service while a game screen is open. A "disconnect"
 * response sends the user back to LoginActivity. Any other response is parsed as JSON: a non-empty
 * sessionid is saved into the stored UserInfo, and the res array is passed to the activity's
 * handleServerMessages.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;
import com.callevex.galaxy.card.game.service.UDPClientService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles network updates in-game
 */
class ServiceResponseReceiver extends BroadcastReceiver {
    final SimpleGameActivity activity;

    ServiceResponseReceiver(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored unless ServiceRunningChecker reports UDPClientService as running.
        if (ServiceRunningChecker.isServiceRunning(MyGame.getContext(), UDPClientService.class)) {
            if (intent.getAction().equals("ivip.service.response")) {
                String sessionid = "";
                String response = intent.getStringExtra("response");
                Log.e("BroadcastReceiver", response);
                // An empty response string is ignored.
                if (response.length() > 0) {
                    if (response.equals("disconnect")) {
                        // The check looks at the context the broadcast was delivered to, and skips
                        // the redirect when that context is already LoginActivity.
                        if (!(context instanceof LoginActivity)) {
                            Intent i = new Intent(MyGame.getContext(), LoginActivity.class);
                            Bundle b = new Bundle();
                            b.putBoolean("disconnect", true);
                            i.putExtras(b);
                            // CLEAR_TOP drops activities above an existing LoginActivity in the
                            // task. The disconnect extra tells LoginActivity why it was opened,
                            // and finish closes this game screen.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                            activity.finish();
                        }
                    } else {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The session is saved before res is read. A message with a sessionid
                            // but no res array therefore still updates the session and then fails
                            // at getJSONArray.
                            if (object.has("sessionid")) {
                                sessionid = object.getString("sessionid");
                                if (!sessionid.equals("")) {
                                    UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                                    userInfo.setSession(object.getString("sessionid"));
                                    UserInfoManager.getInstance().saveUserInfo(userInfo);
                                }
                            }
                            JSONArray array = object.getJSONArray("res");
                            activity.handleServerMessages(array);
                        } catch (JSONException e) {
                            // Malformed JSON or a missing res array is only logged; no server
                            // messages are handled for that broadcast.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

    }
}
