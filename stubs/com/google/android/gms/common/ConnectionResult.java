// Stand-in for Google Play services (Google+ sign-in is not rebuilt): the failed connection that
// asks the user to pick an account. Its resolution picks the account this machine is set to
// (GoogleApiClient) and connects the client again; no Google page is shown.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int errorCode;
    private final GoogleApiClient client;

    public ConnectionResult(int errorCode, GoogleApiClient client) {
        this.errorCode = errorCode;
        this.client = client;
    }

    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Activity and request code go unused, so onActivityResult never gets this request; the
        // real class starts the account picker there.
        GoogleApiClient.setAccountChosen(true);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                client.connect();
            }
        });
    }
}
