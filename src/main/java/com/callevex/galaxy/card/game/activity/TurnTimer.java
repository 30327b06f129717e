/*
 * Counts down a 20-second turn in one-second ticks and plays the tick sound once 5000 ms or less
 * remain, unless the game screen is finishing; reaching zero does nothing.
 */
package com.callevex.galaxy.card.game.activity;

import android.os.CountDownTimer;

import com.callevex.galaxy.card.game.util.SoundManager;

/**
 * The user's turn: the seat's timer runs 20 seconds (PlayerView.startTimer); in the last five
 * seconds each second ticks.
 */
class TurnTimer extends CountDownTimer {
    final SimpleGame game;

    TurnTimer(SimpleGame game) {
        super(20000, 1000);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished <= 5000 && !game.isFinishing()) {
            SoundManager.getInstance().playSound(SoundManager.soundTick);
        }
    }

    @Override
    public void onFinish() {
    }
}
