/*
 * On click, sends a match-option request built from the dialog's uid, match id and bet type with a
 * fixed option argument of 2, then closes that SellOddEvenDialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

import com.callevex.galaxy.card.game.network.JsonRequests;

class SellClickListener implements View.OnClickListener {

    final SellOddEvenDialog dialog;

    SellClickListener(SellOddEvenDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendRequest(JsonRequests.buildMatchOption(dialog.uid, dialog.matchId, 2, dialog.betType).toString());
        dialog.dismiss();
    }
}
