/*
 * Builds a fixed catalog of 25 generated items when the class loads and keeps them both as an
 * ordered list and as a map keyed by the id string. Item n has the id "n", the name "Item n" and a
 * details text with n extra lines.
 */
package com.callevex.galaxy.card.game.activity.items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemCatalog {
    public static final List<Item> ITEMS = new ArrayList<Item>();
    public static final Map<String, Item> ITEMS_BY_ID = new HashMap<String, Item>();

    static {
        for (int i = 1; i <= 25; i++) {
            addItem(createItem(i));
        }
    }

    private static void addItem(Item item) {
        ITEMS.add(item);
        ITEMS_BY_ID.put(item.itemId, item);
    }

    private static Item createItem(int position) {
        return new Item(String.valueOf(position), "Item " + position, buildDetails(position));
    }

    private static String buildDetails(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        // Example: item 3 gets the header line plus three repeated lines.
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

}
