/*
 * Click handler for a PlayerView. While the view shows its invite, a click calls
 * requestPlayerInfo(1). Otherwise it sends a profile request for the view's player, and only when
 * that player is set.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.AccountRequests;

class TomCaPlayerViewClickListener implements View.OnClickListener {
    final TomCaActivity activity;
    final PlayerView view;

    TomCaPlayerViewClickListener(TomCaActivity activity, PlayerView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {

        // this.view is the captured PlayerView; the parameter with the same name is the clicked
        // view.
        if (this.view.isInviteVisible()) {
            activity.requestPlayerInfo(1);
        } else {
            if (this.view.getmPlayer() != null) {
                activity.sendRequest(AccountRequests.buildUserProfile(this.view.getmPlayer().getId()).toString());
            }
        }
    }
}
