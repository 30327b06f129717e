/*
 * When its animation ends, it posts a PlayerAvatarHider to the player view, so the emoticon is
 * hidden on a later message-queue pass rather than inside the callback.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerAnimationListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerAnimationListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.post(new PlayerAvatarHider(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
