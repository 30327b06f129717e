/*
 * Animation listener for the result reveal. The captured result strings go to batResultView as the
 * animation starts. batImage is hidden with View.GONE when the animation ends.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class TomCaSetResultListener implements Animation.AnimationListener {
    final TomCaActivity activity;
    final String[] results;

    TomCaSetResultListener(TomCaActivity activity, String[] results) {
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.batResultView.setResult(results);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.batImage.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
