/*
 * On a successful Facebook login, sends an asynchronous Graph API GET of /me and hands the reply
 * to a FacebookLoginListener built around this callback. Cancel and error are ignored.
 */
package com.callevex.galaxy.card.game.activity;

import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginResult;

/**
 * Callback for the facebook login; requests the user's profile on success
 */
class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final PlayStartActivity activity;

    FacebookLoginCallback(PlayStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Log.e("Face", loginResult.toString());
        // The request uses the current global access token rather than the one inside loginResult,
        // and passes no extra parameters.
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me",
                null,
                HttpMethod.GET,
                new FacebookLoginListener(this));
        request.executeAsync();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException e) {
    }
}
