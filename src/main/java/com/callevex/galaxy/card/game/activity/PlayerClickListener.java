/*
 * Click handler on a seat view that requests the profile of the player sitting there.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.AccountRequests;

class PlayerClickListener implements View.OnClickListener {


    final SimpleGame game;
    final PlayerView view;

    PlayerClickListener(SimpleGame game, PlayerView view) {
        this.game = game;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // An empty seat, whose player is null, sends nothing; the player is read at click time,
        // not at construction.
        if(view.getmPlayer()!=null){
            game.sendRequest(AccountRequests.buildUserProfile(view.getmPlayer().getId()).toString());
        }
    }
}
