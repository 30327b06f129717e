/*
 * Menu action that closes the floating menu and then requests the seated player's profile.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.AccountRequests;

class PlayerOptionClickListener implements View.OnClickListener {


    final SimpleGame game;
    final FloatingActionMenu dialog;
    final PlayerView view;

    PlayerOptionClickListener(SimpleGame game, FloatingActionMenu dialog, PlayerView view) {
        this.game = game;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The menu closes even when the seat is empty and no request follows.
        dialog.close(true);
        // The null check guards a player who left after the menu was opened.
        if(view.getmPlayer()!=null){
            game.sendRequest(AccountRequests.buildUserProfile(view.getmPlayer().getId()).toString());
        }
    }
}
