/*
 * Click handler that sends a user profile request for the banker. The id is taken from the player
 * shown in bankerView at the moment of the click.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.network.AccountRequests;

class TomCaSendRequestClickListener implements View.OnClickListener {
    final TomCaActivity activity;

    TomCaSendRequestClickListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendRequest(AccountRequests.buildUserProfile(activity.bankerView.getmPlayer().getId()).toString());
    }
}
