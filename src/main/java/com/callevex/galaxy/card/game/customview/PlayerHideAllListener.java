/*
 * When an animation ends, hides five of a PlayerView's views: the win-rate icon, card group,
 * win-coin text, card and card-type icon.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerHideAllListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerHideAllListener(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.winRateIcon.setVisibility(View.GONE);

        owner.cardGroupView.setVisibility(View.GONE);
        // Only the win-coin text is allowed to be null here; the other four views must exist or
        // this call throws.
        if (owner.winCoinText != null) {
            owner.winCoinText.setVisibility(View.GONE);
        }
        owner.cardView.setVisibility(View.GONE);

        owner.cardTypeIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
