/*
 * Handles the OK button of InviteBetDialog. It differs from BetCancelClickListener only in sending
 * 1 instead of 2 in the match-setting request before dismissing.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

import com.callevex.galaxy.card.game.network.JsonRequests;

class BetOkClickListener implements View.OnClickListener {

    final InviteBetDialog dialog;

    BetOkClickListener(InviteBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.sendRequest(JsonRequests.buildMatchSetting(dialog.uid, dialog.matchId, 1, dialog.gameType).toString());
        dialog.dismiss();
    }
}
