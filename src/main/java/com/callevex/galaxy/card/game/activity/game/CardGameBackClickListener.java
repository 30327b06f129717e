/*
 * Click handler for the back control of the card game screen; each click calls showChat on its
 * activity.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class CardGameBackClickListener implements View.OnClickListener {
    final CardGameActivity activity;

    CardGameBackClickListener(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChat();
    }
}
