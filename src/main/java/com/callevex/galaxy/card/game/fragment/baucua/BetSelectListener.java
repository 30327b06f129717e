package com.callevex.galaxy.card.game.fragment.baucua;

/**
 * Implemented by the host activity of the bet panel.
 */
public interface BetSelectListener {
    // Called when a bet option is toggled or the dealer button is pressed
    void onBetChanged(int viewId, boolean isChecked);
}
