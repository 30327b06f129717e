/*
 * Shows the emoticon view of the PlayerView, reached through the PlayerPostListener that created
 * this runnable.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class PlayerShowRunnable implements Runnable {
    final PlayerPostListener listener;

    PlayerShowRunnable(PlayerPostListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.emoticonView.setVisibility(View.VISIBLE);
    }
}
