/*
 * CountDownTimer that writes the remaining whole seconds into the activity's countdown view on
 * each tick and hides that view once the countdown finishes.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.CountDownTimer;
import android.view.View;

class CountdownTextTimer extends CountDownTimer{
    
    final ChanleActivity activity;
    
    CountdownTextTimer(ChanleActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division, so 4999 ms left shows as 4.
        final int second = (int) millisUntilFinished / 1000;
        activity.countdownView.setText(String.valueOf(second));
    }
    
    @Override
    public void onFinish() {
        activity.countdownView.setVisibility(View.GONE);
    }
}
