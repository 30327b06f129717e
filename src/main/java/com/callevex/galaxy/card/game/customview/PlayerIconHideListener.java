/*
 * At the end of an animation, hides a PlayerView's win-rate icon and detaches the finished
 * animation from it.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerIconHideListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerIconHideListener(PlayerView owner) {
        this.owner = owner;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.winRateIcon.setVisibility(View.GONE);
        // Clearing leaves no animation attached, so a later start on the icon begins fresh.
        owner.winRateIcon.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
