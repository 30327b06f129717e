/*
 * Implemented by the activity that hosts InviteFbFragment, which calls onInviteClick when its
 * invite button is pressed.
 */
package com.callevex.galaxy.card.game.freecoins;

public interface InviteFbListener {
    void onInviteClick();
}
