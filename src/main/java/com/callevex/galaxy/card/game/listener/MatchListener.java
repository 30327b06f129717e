package com.callevex.galaxy.card.game.listener;

import com.callevex.galaxy.card.game.model.Player;
import com.callevex.galaxy.card.game.model.SimpleMatch;

/**
 * Class for handling event of Game
 */

public interface MatchListener<T extends SimpleMatch> {

    /**
     * Call when a Player join match
     *
     * @param player Player who been join
     */
    void onPlayerJoin(Player player);

    /**
     * Call when a Player leave match
     *
     * @param player Player who been leave
     */
    void onPlayerLeave(Player player);

    /**
     * Call when a Player ready
     *
     * @param player Player who is ready
     */
    void onPlayerReady(Player player);

    /**
     * Call when match is start
     */
    void onMatchStart(T match);

    /**
     * Call when match is end
     */
    void onMatchEnd(T match);

    /**
     * Call when turn is change
     */
    void onTurnChange(T match);

    /**
     * Call when round is start
     */
    void onRoundStart(T match);

    /**
     * Call when round is end
     */
    void onRoundEnd(T match);

    /**
     * Call when match is reset
     */
    void onMatchReset(T match);

}
