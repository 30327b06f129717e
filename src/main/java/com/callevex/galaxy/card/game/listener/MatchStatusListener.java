package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.XocDiaMatchInfo;

/**
 * Class for handling event of Game
 */

public interface MatchStatusListener extends MatchListener<XocDiaMatchInfo> {
    /**
     * Call when a round opens for bets (mid 1112)
     */
    void onMatchStarted(XocDiaMatchInfo matchInfo);

    /**
     * Call when bets, pots or the dealer's sales change
     */
    void onMatchUpdated(XocDiaMatchInfo matchInfo);


    /**
     * Call when a particular round in match is end
     *
     * @param userMatchInfo information of match
     * @param roundId       particular index of Round in match have finished
     * @param isMyMatch     a match, not a List of match
     * @param needStart     if true will action start round else not start round
     */
    void onDealerChanged(XocDiaMatchInfo userMatchInfo, long roundId, boolean isMyMatch, boolean needStart);

}
