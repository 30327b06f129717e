/*
 * Takes clicks on its view and does nothing with them; setting it makes that view clickable, so
 * taps stop there.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    private final AddMoneyInGameDialog dialog;

    EmptyClickListener(AddMoneyInGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

    }
}
