package com.callevex.galaxy.card.game.listener;

/**
 * Class for handling event of Game
 */

public interface CallActionListener {

    /**
     * call when the user chooses a bet in the call dialog
     *
     * @param id  the button chosen
     * @param bet the bet chosen
     */
    void onCallAction(int id, long bet);
}
