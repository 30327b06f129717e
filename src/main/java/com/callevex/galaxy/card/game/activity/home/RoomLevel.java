/*
 * Room tiers that each pair a display label, which toString returns, with a level number from 1 to
 * 4 in declaration order.
 */
package com.callevex.galaxy.card.game.activity.home;

public enum RoomLevel {
    Probationary("Tập Sự", 1),
    Richest("Đại Gia", 2),
    Vip("VIP", 3),
    Solo("Solo", 4);

    String label;
    int level;

    RoomLevel(String label, int level) {
        this.label = label;
        this.level = level;
    }

    public String toString() {
        return label;
    }
}
