/*
 * IntentService that turns an incoming intent into a local broadcast with action
 * "ivip.service.notification", copying id and renaming the msg and url extras to nl_msg and
 * nl_url.
 */
package com.callevex.galaxy.card.game.notiservice;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Started by a tapped notification: hands its message to the running game screen, which shows it
 * as a notice (activity NotificationReceiver).
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped, so no broadcast goes out.
        if (intent == null) {
            return;
        }
        Intent notice = new Intent("ivip.service.notification");
        // A missing id becomes 0; a missing msg or url is put in as null.
        notice.putExtra("id", intent.getIntExtra("id", 0));
        notice.putExtra("nl_msg", intent.getStringExtra("msg"));
        notice.putExtra("nl_url", intent.getStringExtra("url"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(notice);
    }
}
