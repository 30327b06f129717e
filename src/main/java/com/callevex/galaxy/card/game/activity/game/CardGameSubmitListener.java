/*
 * Click handler that opens the exit game dialog through the activity instead of leaving the screen
 * itself.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class CardGameSubmitListener implements View.OnClickListener {
    final CardGameActivity activity;

    CardGameSubmitListener(CardGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showExitGameDialog();
    }
}
