package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.d.a.a.a_2;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.AccountRequests;

class PlayerOptionClickListener implements View.OnClickListener {


    final SimpleGame game;
    final a_2 dialog;
    final PlayerView view;

    PlayerOptionClickListener(SimpleGame game, a_2 dialog, PlayerView view) {
        this.game = game;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The dialog is dismissed even when the seat is empty and no request is sent.
        dialog.b(true);
        if(view.getmPlayer()!=null){
            game.sendRequest(AccountRequests.buildUserProfile(view.getmPlayer().getId()).toString());
        }
    }
}
