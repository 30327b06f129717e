/*
 * Animation listener for batLayout. It marks the bat as animating when the animation starts. When
 * the animation ends, it clears batLayout's animation, restarts the countdown at 8000 ms and sets
 * the hint to xd_waitting.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

import winplay.gamevipdoithuong.thecao.R;

class TomCaWaitingAnimListener implements Animation.AnimationListener {
    final TomCaActivity activity;

    TomCaWaitingAnimListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Nothing in this listener sets the flag back to false.
        activity.setBatAnimating(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.batLayout.clearAnimation();

        activity.stopCountdown();
        activity.startCountdown(8000L);
        activity.hintText.setText(activity.getString(R.string.xd_waitting));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
