/*
 * Task that starts the given animation on the frame card group and clears the attack card group.
 * Each view is skipped when null.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.animation.Animation;

class StartAnimationRunnable implements Runnable {

    final SimpleGame game;
    final Animation animation;

    StartAnimationRunnable(SimpleGame game, Animation animation) {
        this.game = game;
        this.animation = animation;
    }
    @Override
    public void run() {
        // Each view is checked separately, so a missing frame view still lets the attack cards be
        // cleared.
        if (game.groupFrameCardView != null) {
            game.groupFrameCardView.startAnimation(animation);
        }
        if (game.groupAttackCardView != null) {
            game.groupAttackCardView.clear();
        }
    }
}
