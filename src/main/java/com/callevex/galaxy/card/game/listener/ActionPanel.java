package com.callevex.galaxy.card.game.listener;

/**
 * Interface for View of event that need Action Panel
 */
public interface ActionPanel {

    /**
     * Call when Action Panel is countdown
     *
     * @param countNumber a number which is count second countdown
     * @param totalMsec   total millisecond of countdown time
     */
    void onTick(int countNumber, long totalMsec);
}
