/*
 * Runnable that makes the activity's banker money view visible and then starts the given animation
 * on it; HideViewOnAnimationEnd hides that view again.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimatedViewTask implements Runnable{
    
    final ChanleActivity activity;
    final Animation animation;
    
    ShowAnimatedViewTask(ChanleActivity activity, Animation animation){
        this.activity = activity;
        this.animation = animation;
    }
    
    @Override
    public void run() {
        activity.bankerMoneyView.setVisibility(View.VISIBLE);
        activity.bankerMoneyView.startAnimation(animation);
    }
    
}
