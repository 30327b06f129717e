/*
 * Orders RoomObject items so that playing rooms come first and, within each group, rooms with more
 * players come first. It is a raw Comparator, so sorting anything other than RoomObject throws
 * ClassCastException.
 */
package com.callevex.galaxy.card.game.activity.home;

import com.callevex.galaxy.card.game.model.RoomObject;

import java.util.Comparator;

class PlayingRoomComparator implements Comparator {
    final RoomPlayActivity activity;

    PlayingRoomComparator(RoomPlayActivity roomPlayActivity) {
        super();
        this.activity = roomPlayActivity;
    }

    @Override
    public int compare(Object first, Object second) {
        return this.compareRooms(((RoomObject)first), ((RoomObject)second));
    }

    /**
     * For example, (playing, 3), (idle, 9), (playing, 5) sorts to (playing, 5), (playing, 3),
     * (idle, 9).
     */
    public int compareRooms(RoomObject o1Room, RoomObject o2Room) {
        // Arguments are swapped, so rooms with isPlaying true sort before rooms that are not
        // playing.
        int comparePlaying = Boolean.valueOf(o2Room.isPlaying()).compareTo(o1Room.isPlaying());

        // rooms with the same playing state are ordered by player count, highest first
        return comparePlaying == 0
                ? Integer.valueOf(o2Room.getNumPlayer()).compareTo(Integer.valueOf(o1Room.getNumPlayer())) : comparePlaying;
    }
}
