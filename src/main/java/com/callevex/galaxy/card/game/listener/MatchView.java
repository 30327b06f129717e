package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;

/**
 * Class for handling event of Game
 */

public interface MatchView extends MatchListener<BauCuaMatchInfo> {
    /**
     * Call when a round opens for bets (mid 1112)
     */
    void onMatchStarted(BauCuaMatchInfo matchInfo);

    /**
     * Call when bets, pots or the dealer's sales change
     */
    void onMatchUpdated(BauCuaMatchInfo matchInfo);


    /**
     * Call when the dealer of the match changes
     *
     * @param matchInfo information of match
     * @param roundId   particular index of Round in match have finished
     * @param isMyMatch a match, not a List of match
     * @param needStart if true will action start round else not start round
     */
    void onDealerChanged(BauCuaMatchInfo matchInfo, long roundId, boolean isMyMatch, boolean needStart);
}
