/*
 * Drives a CircleProgressBar from a CountDownTimer, recolouring the bar and setting its progress
 * on every tick.
 */
package com.callevex.galaxy.card.game.customview;

import android.os.CountDownTimer;

class CircleProgressTimer extends CountDownTimer {
    final CircleProgressBar bar;

    CircleProgressTimer(CircleProgressBar bar, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bar = bar;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        bar.updateColorForTime(millisUntilFinished);

        // Progress is a percentage of the bar's total timer. For example, 2500 ms left of a 10000
        // ms timer gives 25.
        final float percentage = millisUntilFinished * 100f / bar.timer;
        bar.setProgress(percentage);
    }
}
