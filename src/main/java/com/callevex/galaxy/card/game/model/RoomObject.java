/*
 * Mutable bean for one listed table, filled field by field through its setters; it has no parsing
 * of its own.
 */
package com.callevex.galaxy.card.game.model;

/**
 * A table in the room list.
 */
public class RoomObject {
    private long roomId;
    private String roomName;
    private long money;
    /**
     * numPlayer is never checked against maxPlayer, so a full table is known only by comparing the
     * two.
     */
    private int maxPlayer;
    private int numPlayer;
    /**
     * Stays false until setPlaying is called.
     */
    private boolean playing;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getMaxPlayer() {
        return maxPlayer;
    }

    public void setMaxPlayer(int maxPlayer) {
        this.maxPlayer = maxPlayer;
    }

    public int getNumPlayer() {
        return numPlayer;
    }

    public void setNumPlayer(int numPlayer) {
        this.numPlayer = numPlayer;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
