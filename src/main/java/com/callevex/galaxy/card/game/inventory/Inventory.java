package com.callevex.galaxy.card.game.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents inventory for a particular user
 */
public class Inventory {

  /** Map of inventory items, keyed off SKU */
  Map<String, InventoryItem> items = new HashMap<String, InventoryItem>();

  /** List of possible SKUs that could be purchased */
  Map<String, Sku> skus = new HashMap<String, Sku>();

  /**
   * Default Constructor
   */
  Inventory() {
  }

  /**
   * Checks whether the Inventory contains a given SKU
   *
   * @param sku SKU to check
   *
   * @return true if SKU exists in Inventory, false otherwise
   */
  public boolean hasSku(final String sku) {
    // skus is keyed by Sku.getName(), so the argument must be a SKU name.
    return skus.containsKey(sku);
  }

  /**
   * Get a list of SKU names for a given group
   *
   * @param group Group to get SKUs from
   *
   * @return List of names
   */
  List<String> getSkuNames(final String group) {
    List<String> skuNames = new ArrayList<String>();

    for (Sku sku : skus.values()) {
      // Every stored Sku needs a non-null group, or equals throws. A null group argument matches
      // nothing. Names come back in HashMap order.
      if (sku.getGroup().equals(group)) {
        skuNames.add(sku.getName());
      }
    }

    return skuNames;
  }

  /**
   * Adds an inventory item to the internal items map
   *
   * @param item The item to add
   */
  void addItem(final InventoryItem item) {
    // An item with the same SKU replaces the earlier one.
    items.put(item.getSku(), item);
  }

  /**
   * Adds a SKU to the internal SKUs map
   *
   * @param sku The SKU to add
   */
  void addSku(final Sku sku) {
    // A SKU with the same name replaces the earlier one.
    skus.put(sku.getName(), sku);
  }
}
