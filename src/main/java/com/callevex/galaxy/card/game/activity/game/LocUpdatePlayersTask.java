/*
 * Runnable that walks every player in the captured TienLen match info and calls
 * showNextTurnMessage(false, "", true) on each player's view.
 */
package com.callevex.galaxy.card.game.activity.game;

import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.TienLenMatchInfo;

class LocUpdatePlayersTask implements Runnable {
    final LocActivity activity;
    final TienLenMatchInfo info;

    LocUpdatePlayersTask(LocActivity activity, TienLenMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        for (Player player : info.getPlayer()) {
            // Two lookups: the player id gives an index through playerIndexes, and that index
            // gives the view in playerViews.
            activity.playerViews.get(activity.playerIndexes.get(player.getId())).showNextTurnMessage(
                    false, "", true);
        }
    }
}
