/*
 * Dismisses the AddMoneyInGameDialog it was built with whenever its view is clicked.
 */
package com.callevex.galaxy.card.game.addmoney;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    private final AddMoneyInGameDialog dialog;

    CloseClickListener(AddMoneyInGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
