/*
 * Click handler that asks the game for the player list used by the invite dialog.
 */
package com.callevex.galaxy.card.game.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.callevex.galaxy.card.game.dialog.InvitePlayDialog;

class InviteClickListener implements View.OnClickListener {

    final SimpleGame game;

    InviteClickListener(SimpleGame game) {
        this.game = game;
    }
    @Override
    public void onClick(View v) {
        Fragment fragment = game.getSupportFragmentManager().findFragmentByTag("Invite_Play");
        // With no dialog tagged "Invite_Play" showing, tab 1 is requested.
        if (fragment == null) {
            game.requestPlayerInfo(1);
        } else {
            // An open dialog keeps its selected tab; the cast assumes the tagged fragment is an
            // InvitePlayDialog.
            game.requestPlayerInfo(((InvitePlayDialog) fragment).getCurrentTab());
        }
    }
}
