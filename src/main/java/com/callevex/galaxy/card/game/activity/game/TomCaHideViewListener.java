/*
 * Animation listener that hides bankerMoneyView with View.GONE once its animation ends.
 * TomCaShowViewTask makes that view visible and starts an animation on it.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class TomCaHideViewListener implements Animation.AnimationListener {
    final TomCaActivity activity;

    TomCaHideViewListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.bankerMoneyView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
