/*
 * Starts one shared Animation on a PlayerView's action items and win-rate icon in the same run, so
 * both move together.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class PlayerAnimateViewsRunnable implements Runnable {
    final PlayerView owner;
    final Animation animation;

    PlayerAnimateViewsRunnable(PlayerView owner, Animation animation) {
        this.owner = owner;
        this.animation = animation;
    }

    @Override
    public void run() {
        owner.actionItems.startAnimation(animation);
        owner.winRateIcon.startAnimation(animation);
    }
}
