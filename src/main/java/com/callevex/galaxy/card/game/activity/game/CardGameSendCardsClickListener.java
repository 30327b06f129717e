/*
 * Click handler that asks the card game activity to send the selected cards. This handler does no
 * selection check itself.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class CardGameSendCardsClickListener implements View.OnClickListener {
    final CardGameActivity activity;

    CardGameSendCardsClickListener(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendSelectedCards();
    }
}
