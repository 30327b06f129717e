package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.XitoMatchInfo;

/**
 * Class for handling event of Game
 */

public interface MatchListener3 extends MatchListener<XitoMatchInfo> {
    /**
     * Call when Match is over
     *
     * @param matchInfo User info of match get when match is end
     */
    void onGameOver(XitoMatchInfo matchInfo);

}
