/*
 * Result callback run after Google access is revoked. It logs the event, calls connect on the
 * activity's googleApiClient again, and marks the activity as signed out.
 */
package com.callevex.galaxy.card.game.activity;

import android.util.Log;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Callback when the user's access has been revoked; reconnects the API client
 */
class SignOutResultCallback implements ResultCallback {
    final SimpleSocialActivity activity;
    SignOutResultCallback(SimpleSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Result result) {
        handleRevoked((Status) result);
    }

    /**
     * The cast in onResult assumes the result is a Status; any other Result type would throw
     * there.
     */
    public void handleRevoked(Status result) {
        Log.e("MainActivity", "User access revoked!");
        activity.googleApiClient.connect();
        activity.setSignedIn(false);
    }

}
