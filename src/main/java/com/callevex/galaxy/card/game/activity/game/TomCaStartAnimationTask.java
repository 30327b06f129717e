/*
 * Runnable that starts the captured animation on batLayout. It changes no visibility, so batLayout
 * must already be visible to be seen.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

class TomCaStartAnimationTask implements Runnable {
    final TomCaActivity activity;
    final Animation animation;

    TomCaStartAnimationTask(TomCaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.batLayout.startAnimation(animation);

    }
}
