/*
 * Holds one owned product's name and purchase token, both fixed at construction. Only the name has
 * a getter.
 */
package com.callevex.galaxy.card.game.inventory;

/**
 * A product the user owns, with the token of its purchase.
 */
public class InventoryItem {
  private final String sku;
  private final String token;

  public InventoryItem(String sku, String token) {
    this.sku = sku;
    this.token = token;
  }

  public String getSku() {
    return sku;
  }
}
