/*
 * Comparator over RoomObject that casts both arguments and reports every pair as equal, because
 * compareRooms returns 0; a Collections.sort with it leaves the list in its input order, as that
 * sort is stable.
 */
package com.callevex.galaxy.card.game.activity.home;

import com.callevex.galaxy.card.game.model.RoomObject;

import java.util.Comparator;

class RoomComparator implements Comparator{

	final RoomPlayActivity activity;
	
	RoomComparator(RoomPlayActivity activity) {
		this.activity = activity;
	}

	public int compare(Object model1, Object model2) {
		return compareRooms((RoomObject) model1, (RoomObject) model2);
	}

	public int compareRooms(RoomObject room1, RoomObject room2) {
		return 0;
	}
}
