/*
 * Menu action that sends a friend request for the player in a seat, closing the floating menu
 * first.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.network.JsonRequests;

class PlayerDialogClickListener implements View.OnClickListener {


    final SimpleGame game;
    final FloatingActionMenu dialog;
    final PlayerView view;

    PlayerDialogClickListener(SimpleGame game, FloatingActionMenu dialog, PlayerView view) {
        this.game = game;
        this.dialog = dialog;
        this.view = view;
    }
    @Override
    public void onClick(View v) {
        // The menu is closed with animation before the request is sent.
        dialog.close(true);
        // Reads the seat's player at click time and relies on the seat being occupied, since there
        // is no null check here.
        game.sendRequest(JsonRequests.buildFriendAdd(view.getmPlayer().getId()).toString());
    }
}
