/*
 * Runnable that plays the dice sound through the SoundManager singleton when run; it reads no
 * state from the activity it holds.
 */
package com.callevex.galaxy.card.game.activity.game;

import com.callevex.galaxy.card.game.util.SoundManager;

class PlaySoundTask implements Runnable{
    
    final ChanleActivity activity;
    
    PlaySoundTask(ChanleActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.soundDice);
    }
    
};
