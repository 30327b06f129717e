/*
 * Broadcast receiver for in-game notices. An intent with an id extra and non-empty nl_msg text
 * opens a NotificationDialog. The dialog gets that message, the nl_url value or an empty string
 * when it is absent, and a close button labelled Đóng.
 */
package com.callevex.galaxy.card.game.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.callevex.galaxy.card.game.dialog.NotificationDialog;

/**
 * Handles notifications in-game
 */
class NotificationReceiver extends BroadcastReceiver {
    final SimpleGameActivity activity;

    NotificationReceiver(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("id")) {
            String notifyMessage = intent.getStringExtra("nl_msg");
            String notifyUrl = intent.getStringExtra("nl_url");
            // Intents with an id but an empty or missing message show nothing.
            if(!TextUtils.isEmpty(notifyMessage)) {
                NotificationDialog.newInstance("", notifyMessage, notifyUrl == null ? "" : notifyUrl,
                        null, "Đóng")
                        .show(activity.getSupportFragmentManager(), "succesDialognotification");
            }
        }
    }
}
