package com.callevex.galaxy.card.game.listener;

/**
 * Interface for View of event that need Action Panel
 */
public interface ActionPanel {

    /**
     * Call when the total bet on a pot changes
     *
     * @param piece the pot
     * @param total the total bet on it
     */
    void setPotTotal(int piece, long total);
}
