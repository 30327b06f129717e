/*
 * Immutable product name plus group. InventoryService creates these with group "inapp" and
 * consumes them by name alone.
 */
package com.callevex.galaxy.card.game.inventory;

/**
 * A product that can be bought, in its group (a kind of purchase).
 */
public class Sku {
  private final String name;
  private final String group;

  public Sku(String name, String group) {
    this.name = name;
    this.group = group;
  }

  public String getName() {
    return name;
  }

  public String getGroup() {
    return group;
  }
}
