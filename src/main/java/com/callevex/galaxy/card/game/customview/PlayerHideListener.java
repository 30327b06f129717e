/*
 * Hides a PlayerView's win-coin text once the animation it listens to has ended, so the text stays
 * shown for the whole animation.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerHideListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerHideListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.winCoinText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
