/*
 * When run, it hides the emoticon view of the player view behind the given animation listener.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class PlayerAvatarHider implements Runnable {
    final PlayerAnimationListener owner;

    PlayerAvatarHider(PlayerAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.emoticonView.setVisibility(View.GONE);
    }
}
