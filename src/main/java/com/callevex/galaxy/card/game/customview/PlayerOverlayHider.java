/*
 * When run, it hides the player view's next-turn text with GONE, so it takes no layout space.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class PlayerOverlayHider implements Runnable {
    final PlayerView owner;

    PlayerOverlayHider(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.nextTurnText.setVisibility(View.GONE);
    }
}
