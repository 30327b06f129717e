/*
 * Click handler that gives up the turn: each click calls passTurn on the card game activity.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class CardGamePassClickListener implements View.OnClickListener {
    final CardGameActivity activity;

    CardGamePassClickListener(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.passTurn();
    }
}
