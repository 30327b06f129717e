package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;

/**
 * Listener for a chip's flight to the dealer; it takes the animated chip view off the board at the
 * end.
 */
class ChipSettleAnimationListener implements Animation.AnimationListener{
    
    final ChanleActivity activity;
    final ChipInfo chipInfo;
    final ImageView chipView;
    
    ChipSettleAnimationListener(ChanleActivity activity, ChipInfo chipInfo, ImageView chipView) {
        this.activity = activity;
        this.chipInfo = chipInfo;
        this.chipView = chipView;
    }
    
    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is removed later rather than inside this callback, while the animation is still
        // finishing.
        BoardUtils.removeViewLater(activity.mainActionFrame, chipView);
    }
    
}
