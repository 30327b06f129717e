// Stand-in for the Facebook SDK's app invite dialog: it invites the friends this machine is set to
// (system property stub.facebook.invitees, ids joined by ","), reports success when there are
// any and a cancel when there are none; no Facebook page is shown.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {
    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(AppInviteContent content) {
        // Without a callback nothing happens; with one, the result arrives before show returns,
        // whereas the SDK reports later through the CallbackManager.
        if (callback == null) {
            return;
        }
        String invitees = System.getProperty("stub.facebook.invitees", "100000000000002");
        if (TextUtils.isEmpty(invitees)) {
            callback.onCancel();
        } else {
            Bundle data = new Bundle();
            data.putStringArray("to", invitees.split(","));
            callback.onSuccess(new Result(data));
        }
    }

    public static final class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
