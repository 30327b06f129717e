/*
 * Animation listener that, once the animation ends, sets the activity's hint view to the waiting
 * string resource, looked up through the activity so it comes from the app's current resources.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

import winplay.gamevipdoithuong.thecao.R;

class ShowWaitingTextOnAnimationEnd implements Animation.AnimationListener{
    
    final ChanleActivity activity;
    
    ShowWaitingTextOnAnimationEnd(ChanleActivity activity){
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
        activity.hintView.setText(activity.getString(R.string.xd_waitting));
    }
    
}
