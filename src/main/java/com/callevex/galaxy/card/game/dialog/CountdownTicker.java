/*
 * Drives the countdown text of a TimerDialogFragment, writing the whole seconds left on each tick,
 * then hiding that text and calling the owner's hideTimer when time runs out.
 */
package com.callevex.galaxy.card.game.dialog;

import android.os.CountDownTimer;
import android.view.View;

 class CountdownTicker extends CountDownTimer {
    final TimerDialogFragment owner;

    CountdownTicker(TimerDialogFragment tdf,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner=tdf;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 4500 ms shows 4.
        int x = (int) millisUntilFinished / 1000;
        owner.timerText.setText(String.valueOf(x));
    }

    @Override
    public void onFinish() {
        owner.timerText.setVisibility(View.GONE);
        owner.hideTimer();
    }
}
