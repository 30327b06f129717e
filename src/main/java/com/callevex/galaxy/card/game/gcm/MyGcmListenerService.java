package com.callevex.galaxy.card.game.gcm;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.callevex.galaxy.card.game.helper.NotificationHelper;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message; // use in my app
        String url; // use in my app
        // Bundle.getString returns null for a missing key, so message and url may be null and are
        // passed on as they are.
        message = data.getString("message");
        url = data.getString("url");

        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);
        Log.d(TAG, "URL: " + url);

        storeMessageAndUrl(message, url);

    }

    /* Helper methods */
    private void storeMessageAndUrl(String message, String url) {
        // Both values are set on the shared NotificationHelper before showNotification is called.
        NotificationHelper.getInstance().setMessage(message);
        NotificationHelper.getInstance().setUrl(url);
        NotificationHelper.getInstance().showNotification();
    }
}
