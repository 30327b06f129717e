package com.callevex.galaxy.card.game.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.callevex.galaxy.card.game.manager.GameSettings;

import java.io.IOException;

import winplay.gamevipdoithuong.thecao.R;

/**
 * IntentService handles intents one at a time on a worker thread, so blocking calls such as
 * getToken are allowed here.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each entry is subscribed as "/topics/" plus the name, e.g. "global" becomes
     * "/topics/global".
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // TAG is a compile-time constant string, so every instance locks the same interned object.
        try {
            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            synchronized (TAG) {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(getString(R.string.SenderId),
                        "GCM", null);

                Log.i(TAG, "GCM Registration Token received");

                // TODO: Implement this method to send any registration to your app's servers.
                sendRegistrationToServer(token);

                // Subscribe to topic channels
                subscribeTopics(token);

                // Reached only when getToken and every subscription succeed. An exception from
                // either skips this and sets the flag to false in the catch.
                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
                sharedPreferences.edit().putString("gcmToken", token).apply();

                // setGcmToken with token has been refresh
                GameSettings.getInstance().setGcmToken(token);

            }
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // Mark the token as not sent
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after both success and failure. The intent carries no outcome, so receivers must
        // read sentTokenToServer.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Placeholder for sending the registration to a server; currently does nothing.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Subscribe to any GCM topics of interest, as defined by the TOPICS constant.
     *
     * @param token GCM token
     * @throws IOException if unable to reach the GCM PubSub service
     */
    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            // An IOException here stops the remaining subscriptions and passes to the catch in
            // onHandleIntent.
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
