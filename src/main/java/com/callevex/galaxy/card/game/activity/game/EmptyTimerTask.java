package com.callevex.galaxy.card.game.activity.game;

import java.util.TimerTask;

/**
 * Timer task whose run does nothing; the activity reference it holds is never used.
 */
class EmptyTimerTask extends TimerTask{
    
    final ChanleActivity activity;
    
    EmptyTimerTask(ChanleActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
    }
    
}
