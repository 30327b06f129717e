/*
 * Liêng variant of the Xito screen that overrides the waiting flag, dealing and the round result,
 * and inherits the rest from XitoActivity. Clearing the waiting flag deals at once. Dealing plays
 * the card sound, starts turns sized by the user's own hand and starts the match. At round end it
 * plays the result sound and updates every player's view. It then reveals opponents' cards and
 * resets the table before onMatchEnd.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.listener.CallActionListener;
import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;
import com.callevex.galaxy.card.game.model.XitoMatchInfo;
import com.callevex.galaxy.card.game.util.SoundManager;

public class XitoLiengActivity extends XitoActivity
        implements View.OnClickListener, CallActionListener {

    @Override
    public void clearWaitingFlag(SimpleMatch info) {
        // The cast requires a XitoMatchInfo. Any other SimpleMatch throws ClassCastException here,
        // outside the try in dealCards.
        XitoMatchInfo matchInfo = (XitoMatchInfo) info;
        dealCards(matchInfo);
    }

    @Override
    public void dealCards(final XitoMatchInfo info) {

        // Any exception while dealing is printed, and the steps after it are skipped.
        try {
            SoundManager.getInstance().playSound(SoundManager.soundCard);
            Player myPlayer = info.getPlayerFromID(userInfo.getId());
            // The turn count comes from the user's own hand: with 3 cards, startTurns gets 3.
            startTurns(info, myPlayer.getMyCards().size());
            startMatch((SimpleMatch) info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRoundResult(final XitoMatchInfo info) {

        SoundManager.getInstance().playSound(info.getSoundId());

        // Counts players still in the hand, neither folded nor observing; a count of 1 means a
        // single player is left.
        int count = 0;
        for (Player player : info.getListPlayer()) {
            try {
                if (!player.isFold() && !player.isObserve()) {
                    count++;
                }
                playerViews.get(playerIndexes.get(player.getId()))
                        .showWinRate(player.getResourceId(), false);

                // A zero result shows no coin. A positive result gets a plus sign, so 500 shows
                // +500, while -500 keeps its own minus.
                if (player.getWinMoney() != 0)
                    playerViews.get(playerIndexes.get(player.getId()))
                            .showWinCoin(player.getWinMoney() > 0,
                                    (player.getWinMoney() > 0 ? "+" : "")
                                            + player.getWinMoney());

                playerViews.get(playerIndexes.get(player.getId()))
                        .showMessage(player.getNote(), false);
                playerViews.get(playerIndexes.get(player.getId()))
                        .updateMoney(player.getMoney());

                playerViews.get(playerIndexes.get(player.getId())).showActionItems();

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        // With one player left, every opponent's cards are shown with true. Otherwise each
        // opponent's own fold state is passed. The user's own cards are skipped in both cases.
        if (count == 1) {
            for (Player player : info.getListPlayer()) {
                try {
                    if (player.getId() != userInfo.getId()) {
                        playerViews.get(playerIndexes.get(player.getId()))
                                .showGroupCards(player.getMyCards(), true);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (Player player : info.getListPlayer()) {
                try {
                    if (player.getId() != userInfo.getId()) {
                        playerViews.get(playerIndexes.get(player.getId()))
                                .showGroupCards(player.getMyCards(), player.isFold());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        // resetTable runs before onMatchEnd.
        resetTable();
        onMatchEnd(info);
    }

    @Override
    public String getGameName() {
        return "Liêng";
    }

}
