package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.TienLenMatchInfo;

/**
 * Class for handling event of Game
 */

public interface GameEventListener extends MatchListener<TienLenMatchInfo> {
    /**
     * Call when the cards are dealt (mid 1112)
     */
    void onRoundStarted(TienLenMatchInfo match);

    /**
     * Call when a player plays or passes (mid 1104)
     */
    void onTurnUpdated(TienLenMatchInfo match);
}
