/*
 * When run, it hides the player view's card group view with GONE, which removes it from the
 * layout.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class PlayerNameHider implements Runnable {
    final PlayerView owner;

    PlayerNameHider(PlayerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.cardGroupView.setVisibility(View.GONE);
    }
}
