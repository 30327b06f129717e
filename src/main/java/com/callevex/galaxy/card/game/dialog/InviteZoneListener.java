/*
 * Callback through which a host activity learns the zone of an accepted invitation.
 */
package com.callevex.galaxy.card.game.dialog;

public interface InviteZoneListener {

    public void onZoneSelected(int zoneId);
}
