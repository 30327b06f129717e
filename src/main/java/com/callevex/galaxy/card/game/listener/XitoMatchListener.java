package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.XitoMatchInfo;

/**
 * Class for handling event of Game
 */

public interface XitoMatchListener extends MatchListener<XitoMatchInfo> {
    /**
     * Call when the dealer changes (Ba Cây)
     *
     * @param matchInfo User info of match get when match is end
     */
    void onDealerChanged(XitoMatchInfo matchInfo);

}
