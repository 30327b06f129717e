/*
 * Runnable that plays SoundManager.soundDice through the SoundManager singleton each time it is
 * run.
 */
package com.callevex.galaxy.card.game.activity.game;

import com.callevex.galaxy.card.game.util.SoundManager;

class TomCaPlaySoundTask implements Runnable {
    final TomCaActivity activity;

    TomCaPlaySoundTask(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.soundDice);
    }
}
