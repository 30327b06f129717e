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
    void onPlayerJoined(Player player);

    /**
     * Call when a Player leave match
     *
     * @param player Player who been leave
     */
    void onPlayerChanged(Player player);

    /**
     * Call when a Player ready
     *
     * @param player Player who is ready
     */
    void onPlayerLeft(Player player);

    /**
     * Call when match is end
     */
    void onMatchEnded(T match);

    /**
     * Call when the bet of the table changes (mid 1117)
     */
    void onUpdateApplied(T match);

    /**
     * Call when a player is put out of the match (mid 1116)
     */
    void onMatchChanged(T match);

    /**
     * Call when the owner of the match changes (mid 1150)
     */
    void onMatchInfoChanged(T match);

}
