/*
 * Callback through which ChooseCardDialog reports the value of the picked card.
 */
package com.callevex.galaxy.card.game.dialog;

public interface CardPickListener {
    void onCardSelected(int card);
}
