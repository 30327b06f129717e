/*
 * Animation listener that, once its animation ends, clears batLayout's animation and sets its
 * visibility from GameConfig.testMode. The layout is gone in test mode and visible otherwise.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

import com.callevex.galaxy.card.game.constants.GameConfig;

class TomCaHideTimerViewListener implements Animation.AnimationListener {
    final TomCaActivity activity;

    TomCaHideTimerViewListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.batLayout.clearAnimation();
        activity.batLayout.setVisibility(GameConfig.testMode ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
