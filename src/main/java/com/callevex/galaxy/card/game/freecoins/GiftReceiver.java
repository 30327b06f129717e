/*
 * Turns gift-timer broadcasts into the countdown text of a GiftBoxFragment and triggers the gift
 * when the time reaches 1, but only while UDPClientService is running.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.service.UDPClientService;
import com.callevex.galaxy.card.game.service.ServiceRunningChecker;

class GiftReceiver extends BroadcastReceiver {
    final GiftBoxFragment fragment;

    GiftReceiver(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ServiceRunningChecker.isServiceRunning(MyGame.getContext(),
                UDPClientService.class)) {
            // Seconds remaining; a missing extra reads as 0 and shows 00:00.
            int time = intent.getIntExtra("gift_time_all", 0);

            // Minutes and seconds, each padded to two digits: 125 gives 02:05.
            fragment.giftBoxText.setText(String.format("%02d:%02d",
                    time / 60, time % 60));
            if (time == 1) {
                fragment.showGift();
            }
        }
    }
}
