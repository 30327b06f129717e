/*
 * When run, hides a PlayerView's card view and card-type icon and leaves its other views as they
 * are.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class PlayerHideViewsRunnable implements Runnable {
    final PlayerView owner;

    PlayerHideViewsRunnable(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cardView.setVisibility(View.GONE);

        owner.cardTypeIcon.setVisibility(View.GONE);
    }
}
