/*
 * When an animation ends, posts a PlayerShowRunnable to the owning PlayerView, which makes its
 * emoticon view visible on a later pass of the message queue.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerPostListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerPostListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new PlayerShowRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
