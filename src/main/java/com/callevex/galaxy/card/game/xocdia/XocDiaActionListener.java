/*
 * Callback through which the action panel reports bet box and bocai button changes to its host.
 */
package com.callevex.galaxy.card.game.xocdia;

public interface XocDiaActionListener {
    void onBetChecked(int betId, boolean betMode);
}
