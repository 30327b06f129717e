/*
 * Animation listener that, when the animation ends, clears the view's animation and hands the view
 * to BoardUtils for removal from the main action frame.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.util.BoardUtils;

class RemoveViewOnAnimationEnd implements Animation.AnimationListener{
    
    final ChanleActivity activity;
    final ImageView view;
    
    RemoveViewOnAnimationEnd(ChanleActivity activity, ImageView view){
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaching the finished animation first leaves no animation attached to the view as it
        // leaves the frame.
        view.clearAnimation();
        BoardUtils.removeViewLater(activity.mainActionFrame, view);
    }
    
}
