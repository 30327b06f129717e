/*
 * Immutable holder of an id, a display name and a detail text; toString returns only the name.
 */
package com.callevex.galaxy.card.game.activity.items;

public class Item {

    public final String itemId;
    public final String itemName;
    public final String details;

    public Item(String id, String content, String details) {
        this.itemId = id;
        this.itemName = content;
        this.details = details;
    }

    @Override
    public String toString() {
        return itemName;
    }
}
