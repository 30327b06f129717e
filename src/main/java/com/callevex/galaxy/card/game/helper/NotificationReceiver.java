/*
 * Turns the helper's notification switch on or off from the boolean extra carried by each
 * broadcast it receives.
 */
package com.callevex.galaxy.card.game.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
    private final com.callevex.galaxy.card.game.helper.NotificationHelper instance;

    NotificationReceiver(com.callevex.galaxy.card.game.helper.NotificationHelper instance) {
        this.instance = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the extra is absent, getBooleanExtra returns false and notifications turn off.
        instance.notificationEnabled = intent.getBooleanExtra("notification_event", false);
    }
}
