/*
 * Animation listener that sets the activity's banker money view to GONE when the animation ends,
 * undoing the visibility ShowAnimatedViewTask sets before starting an animation.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class HideViewOnAnimationEnd implements Animation.AnimationListener{
    
    final ChanleActivity activity;
    
    HideViewOnAnimationEnd(ChanleActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bankerMoneyView.setVisibility(View.GONE);
    }
    
}
