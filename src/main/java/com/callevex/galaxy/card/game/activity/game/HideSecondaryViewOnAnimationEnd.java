/*
 * Animation listener that hides the activity's second banker money view once the animation ends;
 * ShowSecondaryViewTask makes the same view visible and starts its animation.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class HideSecondaryViewOnAnimationEnd implements Animation.AnimationListener{
    
    final ChanleActivity activity;
    
    HideSecondaryViewOnAnimationEnd(ChanleActivity activity){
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
        // GONE also takes the view out of layout.
        activity.bankerMoneyView2.setVisibility(View.GONE);
    }
    
};
