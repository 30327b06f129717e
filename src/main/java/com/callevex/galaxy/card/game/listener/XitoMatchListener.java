package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.XitoMatchInfo;

/**
 * Class for handling event of Game
 */

public interface XitoMatchListener extends MatchListener<XitoMatchInfo> {
    /**
     * Call when the cards are dealt (mid 1112)
     */
    void onMatchStarted(XitoMatchInfo matchInfo);

    /**
     * Call when a player bets or a card is dealt (mid 1104)
     */
    void onTurnUpdated(XitoMatchInfo matchInfo);

    /**
     * Call when the dealer changes (Ba Cây)
     *
     * @param matchInfo User info of match get when match is end
     */
    void onDealerChanged(XitoMatchInfo matchInfo);

}
