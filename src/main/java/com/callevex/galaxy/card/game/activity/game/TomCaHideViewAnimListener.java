/*
 * Animation listener that hides bankerMoneyView2 with View.GONE once its animation ends.
 * TomCaShowViewAnimTask makes the same view visible and starts an animation on it.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class TomCaHideViewAnimListener implements Animation.AnimationListener {
    final TomCaActivity activity;

    TomCaHideViewAnimListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bankerMoneyView2.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
