/*
 * Only the end callback acts: it reads the owner's winCoinText field directly, so that field must
 * be set before the show animation ends.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the win coin text shown once its show animation ends; PlayerHideListener hides it later.
 */
class ShowWinCoinListener implements Animation.AnimationListener {
    final PlayerView owner;

    ShowWinCoinListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.winCoinText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
