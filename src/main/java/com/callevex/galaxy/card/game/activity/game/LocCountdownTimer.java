/*
 * Drives the Sam call countdown on LocActivity. Each tick updates the progress bar and the
 * remaining-seconds label. When the countdown finishes, it clears samCallOpen and empties
 * tienLenParentLayout.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.CountDownTimer;

/**
 * Countdown for the Sam call. Both the tick path and the finish path clear the layout and reset
 * samCallOpen.
 */
class LocCountdownTimer extends CountDownTimer {
    final LocActivity activity;

    LocCountdownTimer(LocActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // A tick with no time left also hides the Sam buttons, which onFinish does not do.
        if (millisUntilFinished <= 0) {
            activity.setSamButtonsVisible(false);
            activity.samCallOpen = false;
            activity.tienLenParentLayout.removeAllViews();
        } else {
            activity.samProgressBar.setProgress(millisUntilFinished);
            // Integer division truncates, so 4500 ms left shows 4 seconds.
            activity.samCowLabel.setText(String.format("Thời gian còn lại: %ds", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        activity.tienLenParentLayout.removeAllViews();
        activity.samCallOpen = false;

    }

}
