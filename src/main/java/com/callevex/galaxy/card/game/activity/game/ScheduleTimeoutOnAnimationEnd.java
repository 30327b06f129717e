/*
 * Animation listener that starts the activity's countdown once the animation ends, so the timer
 * runs only after the animation has played.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

class ScheduleTimeoutOnAnimationEnd implements Animation.AnimationListener{

    final ChanleActivity activity;

    ScheduleTimeoutOnAnimationEnd(ChanleActivity activity){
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
        // 20000 ms is 20 seconds.
        activity.startCountdown(20000L);
    }

}
