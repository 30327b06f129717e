/*
 * Receives the result of an app-invite dialog shown from AllActionActivity: a sent invite is
 * logged and reported to the server through activity.sendRequest, a cancel does nothing, and an
 * error is only logged.
 */
package com.callevex.galaxy.card.game.activity.home;

import com.facebook.share.widget.AppInviteDialog;
import android.util.Log;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.callevex.galaxy.card.game.constants.GameConfig;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.util.RandomStringUtil;

class InvitationCallback implements FacebookCallback<AppInviteDialog.Result> {
    final AllActionActivity activity;

    InvitationCallback(AllActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppInviteDialog.Result result) {
        Log.d("Invitation", "Invitation Sent Successfully");
        // The flag picks the request builder; both pass 0, an empty string and 1, and the verbose
        // one adds a fresh 64-character random string.
        if (GameConfig.verboseLogging)
            activity.sendRequest(JsonRequests.buildAbuseReport(0, "", 1, RandomStringUtil.randomString(64)).toString());
        else
            activity.sendRequest(JsonRequests.buildReportWithNote(0, "", 1).toString());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        Log.d("Invitation", "Error Occured");
    }
}
