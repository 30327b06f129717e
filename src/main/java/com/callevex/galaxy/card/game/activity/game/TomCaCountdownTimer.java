/*
 * Countdown that shows the whole seconds left in timeText on each tick and hides timeText when it
 * finishes.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.CountDownTimer;
import android.view.View;

class TomCaCountdownTimer extends CountDownTimer {
    final TomCaActivity activity;

    TomCaCountdownTimer(TomCaActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
        // The cast applies before the division, so 7999 ms left shows 7.
        int second = (int) l / 1000;
        activity.timeText.setText(String.valueOf(second));
    }

    @Override
    public void onFinish() {
        activity.timeText.setVisibility(View.GONE);
    }
}
