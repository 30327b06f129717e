/*
 * Handles the cancel button of InviteBetDialog. It sends a match-setting request carrying 2, built
 * from the dialog's uid, matchId and gameType, and then closes the dialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

import com.callevex.galaxy.card.game.network.JsonRequests;

class BetCancelClickListener implements View.OnClickListener {

    final InviteBetDialog dialog;

    BetCancelClickListener(InviteBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendRequest(JsonRequests.buildMatchSetting(dialog.uid, dialog.matchId, 2, dialog.gameType).toString());
        dialog.dismiss();
    }
}
