/*
 * Restarts an animation on a PlayerView's win-coin text.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerAnimationRunnable implements Runnable {
    final PlayerView owner;
    final Animation animation;

    PlayerAnimationRunnable(PlayerView owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Clearing first drops any animation still running, so the new one starts from its
        // beginning.
        owner.winCoinText.clearAnimation();
        owner.winCoinText.startAnimation(animation);
    }
}
