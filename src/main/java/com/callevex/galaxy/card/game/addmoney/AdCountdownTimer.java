/*
 * Drives the AdsFragment cooldown display once per interval and writes straight into that
 * fragment's fields. Each tick shows the whole seconds left. When one second or less remains, it
 * clears remainingMillis, shows the watch button, hides the text and stores the current time under
 * ads_time_all. refreshAdTimer later reads that value as an end time already past.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.os.CountDownTimer;
import android.view.View;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.prefs.SettingPrefs;

class AdCountdownTimer extends CountDownTimer {
    private final AdsFragment owner;

    AdCountdownTimer(AdsFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = (int) millisUntilFinished / 1000;
        owner.countdownText.setText(String.format("Đọc quảng cáo sau %ss", seconds));

        if (seconds <= 1) {
            owner.remainingMillis = 0L;
            owner.watchAdButton.setVisibility(owner.remainingMillis == 0 ? View.VISIBLE : View.GONE);
            owner.countdownText.setVisibility(owner.remainingMillis != 0 ? View.VISIBLE : View.GONE);
            SettingPrefs.putLong(MyGame.getAppContext(), "ads_time_all", System.currentTimeMillis());
        }
    }

    @Override
    public void onFinish() {
        SettingPrefs.putLong(MyGame.getAppContext(), "ads_time_all", System.currentTimeMillis());
    }
}
