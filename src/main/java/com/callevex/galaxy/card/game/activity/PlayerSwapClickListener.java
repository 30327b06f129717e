/*
 * Menu action on a seated player that either sends a room-status request for that player or, if
 * they are blocked from it, shows a toast naming them.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;
import android.widget.Toast;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.callevex.galaxy.card.game.customview.PlayerView;
import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.network.JsonRequests;

class PlayerSwapClickListener implements View.OnClickListener {


    final SimpleGame game;
    final PlayerView view;
    final FloatingActionMenu dialog;
    final SimpleMatch match;

    PlayerSwapClickListener(SimpleGame game, PlayerView view, FloatingActionMenu dialog, SimpleMatch match) {
        this.game = game;
        this.view = view;
        this.dialog = dialog;
        this.match = match;
    }
    @Override
    public void onClick(View v) {
        Player player = view.getmPlayer();
        dialog.close(true);
        // The condition reduces to "observer, or match not started". Example: a seated player
        // during a started match reaches the toast, while an observer in the same match gets the
        // request.
        if (player.isObserve() || (!player.isObserve() && !match.isStartedMatch())){
            // The match id is cast to int, so ids beyond int range are truncated.
            game.sendRequest(JsonRequests.buildRoomStatus((int)match.getMatchId(),player.getId()).toString());
        }
        else {
            // The user name fills both %s placeholders.
            Toast.makeText(MyGame.getContext(),String.format("%s \u0111ang ch\u01a1i.B\u1ea1n kh\u00f4ng th\u1ec3 \u0111u\u1ed5i %s"
                    ,player.getUserName(),player.getUserName())
                    , Toast.LENGTH_LONG).show();
        }
    }
}
