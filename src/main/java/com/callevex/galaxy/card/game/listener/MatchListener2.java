package com.callevex.galaxy.card.game.listener;

/**
 * Class for handling event of Game
 */

public interface MatchListener2 {

    /**
     * call when time is countdown
     *
     * @param countNumber Second of countdown
     * @param milToFinish milisecond of countdown
     */
    void onCountdown(int countNumber, long milToFinish);
}
