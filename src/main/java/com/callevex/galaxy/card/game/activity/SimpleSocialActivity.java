/*
 * Base activity that adds Google+ sign-in and a Facebook callback manager on top of the game
 * activity. The Google client is built in onCreate, connected in onStart and disconnected in
 * onStop. signIn sets signInRequested and starts resolution of the last failed connection;
 * onActivityResult with request code 0 reconnects; onConnected then loads the Plus profile and
 * sends a register request. The resolving and signInRequested flags are shared across these
 * callbacks: one stops a resolution from starting twice, and the other ties profile loading to an
 * explicit sign-in. Every activity result is also forwarded to Facebook's callback manager, and
 * the server result callbacks are left empty.
 */
package com.callevex.galaxy.card.game.activity;

import com.facebook.FacebookSdk;
import com.facebook.CallbackManager;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.UserInfo;
import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleSocialActivity extends SimpleGameActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected CallbackManager callbackManager;
    GoogleApiClient googleApiClient;
    /**
     * True while a resolution intent is running. onConnectionFailed ignores new failures until
     * onActivityResult clears it.
     */
    private boolean resolving;
    /**
     * Set by signIn, and cleared on connect or on a non-OK resolution result. A connection leads
     * to profile loading and a register request only while it is set.
     */
    private boolean signInRequested;
    /**
     * Last failure that had a resolution, kept so a later signIn can start it.
     */
    private ConnectionResult connectionResult;
    protected LoginButton loginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before its CallbackManager is created.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // Requests the Plus API with the Plus login scope, and this activity receives both the
        // connected and the failed callbacks.
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(Plus.API, Plus.PlusOptions.builder().build()).addScope(Plus.SCOPE_PLUS_LOGIN).build();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the client's connection to the visible
        // lifetime of the activity.
        googleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Reads the message and then the value under key "30". If either key is missing, the
     * JSONException is only printed, so cash2 is not updated, no dialog appears and user info is
     * not refreshed.
     */
    protected void handleSmsPurchase(JSONObject jsonObject) {
        try {
            String message = jsonObject.getString("msg");
            long cash2 = jsonObject.getLong("30");
            UserInfoManager.getInstance().setCash2(cash2);
            showSuccessDialog("Nạp SMS", message);

            refreshUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }

    /*  Google play service */
    void setSignedIn(boolean signedIn) {
    }
    /**
     * Starts a resolution only when a resolvable failure has been stored, using request code 0,
     * which onActivityResult matches. If the intent can't be sent, the flag is cleared and a fresh
     * connect is tried, which may report a new failure.
     */
    private void onInviteClick() {
        if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                resolving = true;
                connectionResult.startResolutionForResult(this, 0);
            } catch (IntentSender.SendIntentException e) {
                resolving = false;
                googleApiClient.connect();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Failures without a resolution get the Play services error dialog. Resolvable ones are
        // stored, unless a resolution is already running, and are started at once if sign-in was
        // requested.
        if (!connectionResult.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), this, 0).show();
        } else if (!resolving) {
            this.connectionResult = connectionResult;
            if (signInRequested) {
                onInviteClick();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the resolution started by onInviteClick. A result other than OK drops
        // the sign-in request, so the next connect won't load the profile. Either way, resolving
        // is cleared and a connect starts unless one is already in progress.
        if (requestCode == 0) {
            if (resultCode != RESULT_OK) {
                signInRequested = false;
            }
            resolving = false;
            if (!googleApiClient.isConnecting()) {
                googleApiClient.connect();
            }
        }
        // Every result, including code 0, is also passed to the Facebook callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The flag is cleared after the check, so each explicit sign-in loads the profile once,
        // while a connection from onStart alone does not.
        if (signInRequested) {
            loadPlusProfile();
        }
        signInRequested = false;
        setSignedIn(true);
    }

    private void loadPlusProfile() {
        try {
            // A null person skips the register request. Any exception, such as from a null image,
            // is printed and ends the attempt.
            if (Plus.PeopleApi.getCurrentPerson(googleApiClient) != null) {
                Person user = Plus.PeopleApi.getCurrentPerson(googleApiClient);
                String userName = user.getDisplayName();
                // The URL is cut by two characters and "100" is appended, e.g. "abcd" becomes
                // "ab100". A URL shorter than two characters throws and is caught below.
                String imageCover = user.getImage().getUrl();
                Log.e("MainActivity", "Name: " + userName + ", plusProfile: "
                        + user.getUrl() + ", email: "
                        + Plus.AccountApi.getAccountName(googleApiClient) + ", Image: "
                        + imageCover);
                // swap the size suffix of the image url for a 100px avatar
                String imageCover2 = imageCover.substring(0, imageCover.length() - 2) + "100";
                UserInfo userInfo = new UserInfo();
                userInfo.setAvatar(imageCover2);
                UserInfoManager.getInstance().saveUserInfo(userInfo);
                showLoading("Đang đăng nhập...", true);
                // Registers with the Google display name, person id and device id, after the
                // avatar is saved and loading is shown.
                sendRequest(AccountRequests.buildRegister("", "", DeviceUtil.getAppVersion(MyGame.getAppContext()), userName, user.getId(), DeviceUtil.getDeviceId2(this), 2).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onConnectionSuspended(int i) {
        // A suspended client is reconnected right away and marked signed out until onConnected
        // runs.
        googleApiClient.connect();
        setSignedIn(false);
    }

    @Override
    public void onLoginResult(JSONObject object) {}

    @Override
    public void onRegisterResult(JSONObject object) {}

    @Override
    public void onBalanceResult(JSONObject object) {}

    @Override
    public void onCardResult(JSONObject object) {}

    @Override
    public void onHistoryResult(JSONObject object) {}

    @Override
    public void onErrorResult(JSONObject object) {}
    /**
     * Ignored while a connect is in progress. Otherwise it marks the request and resolves the
     * stored failure, if there is one. With none stored, nothing starts now, but the flag stays
     * set for the next connect or resolvable failure.
     */
    protected void signIn() {

        if (!googleApiClient.isConnecting()) {
            signInRequested = true;
            onInviteClick();
        }
    }

    /**
     * Acts only on a connected client. It clears the default account, then revokes access and
     * disconnects, and the result goes to SignOutResultCallback.
     */
    protected void signOut() {
        if (googleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            Plus.AccountApi.revokeAccessAndDisconnect(googleApiClient).setResultCallback(new SignOutResultCallback(this));
        }
    }
}
