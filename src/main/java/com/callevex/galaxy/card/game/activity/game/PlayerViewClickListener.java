/*
 * Click listener for one player view: it asks the activity for player info when the view shows an
 * invite, otherwise requests that seated player's profile.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.AccountRequests;

class PlayerViewClickListener implements View.OnClickListener{
    
    final ChanleActivity activity;
    final PlayerView playerView;
    
    PlayerViewClickListener(ChanleActivity activity, PlayerView playerView){
        this.activity = activity;
        this.playerView = playerView;
    }
    
    @Override
    public void onClick(View v) {
        // The invite check wins; with no invite and no player, the click does nothing.
        if(playerView.isInviteVisible()) {
            activity.requestPlayerInfo(1);
        }else if(playerView.getmPlayer() != null) {
            activity.sendRequest(AccountRequests.buildUserProfile(playerView.getmPlayer().getId()).toString());
        }
    }
    
}
