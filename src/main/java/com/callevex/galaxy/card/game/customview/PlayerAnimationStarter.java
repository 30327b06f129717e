/*
 * When run, it restarts the given animation on the player's emoticon view.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerAnimationStarter implements Runnable {
    final PlayerView owner;
    final Animation animation;

    PlayerAnimationStarter(PlayerView owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Clearing first cancels any animation still running, so the new one starts from its
        // beginning.
        this.owner.emoticonView.clearAnimation();
        this.owner.emoticonView.startAnimation(this.animation);
    }
}
