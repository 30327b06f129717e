/*
 * When the watched animation ends, the listener removes itself from it, so a later start of that
 * shared animation runs without it; the activity reference is kept but never used.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.view.animation.Animation;

/**
 * The home screen runs a button's action at once; when the click animation ends, this listener
 * takes itself off the shared animation.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final HomePlayActivity activity;

    AnimationEndListener(HomePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.setAnimationListener(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
