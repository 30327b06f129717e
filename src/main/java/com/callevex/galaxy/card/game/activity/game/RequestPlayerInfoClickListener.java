package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.network.AccountRequests;

/**
 * Requests the profile of the dealer shown in the dealer's player view.
 */
class RequestPlayerInfoClickListener implements View.OnClickListener{
    
    final ChanleActivity activity;
    
    RequestPlayerInfoClickListener(ChanleActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // The request is built from the player id and sent as a string.
        activity.sendRequest(AccountRequests.buildUserProfile(activity.bankerView.getmPlayer().getId()).toString());
    }
    
}
