/*
 * Runnable that makes the activity's second banker money view visible and then starts the given
 * animation on it; HideSecondaryViewOnAnimationEnd hides it again.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class ShowSecondaryViewTask implements Runnable{
    
    final ChanleActivity activity;
    final Animation animation;
    
    ShowSecondaryViewTask(ChanleActivity activity, Animation animation){
        this.activity = activity;
        this.animation = animation;
    }
    
    @Override
    public void run() {
        activity.bankerMoneyView2.setVisibility(View.VISIBLE);
        activity.bankerMoneyView2.startAnimation(animation);
    }
    
}
