/*
 * When run, starts the given animation on a PlayerView's win-rate icon only.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerIconAnimationRunnable implements Runnable {
    final PlayerView owner;
    final Animation animation;

    PlayerIconAnimationRunnable(PlayerView owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        owner.winRateIcon.startAnimation(animation);
    }
}
