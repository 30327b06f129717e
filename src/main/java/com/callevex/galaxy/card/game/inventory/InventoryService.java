/*
 * Builds an inventory from the product names it is given plus the purchases the store reports,
 * consumes owned products, and buys them, all through one InAppBilling instance. Inventory
 * building and consuming by name both throw InventoryException when they fail. consume hands this
 * service, a one-item list and a main-looper Handler to a SkuConsumeTask, which runs on a new
 * thread.
 */
package com.callevex.galaxy.card.game.inventory;

import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBilling;

import java.util.Collections;
import java.util.List;

/**
 * The billing helper's link to the store: the products and what the user owns, consuming an owned
 * product, and buying one.
 */
public class InventoryService {
  /** Set when the helper is stopped; the tasks then post no result. */
  boolean stopped;
  private final InAppBilling billing = InAppBilling.getInstance();

  /**
   * The inventory of the given product names (group "inapp") and of the products owned.
   */
  Inventory refreshInventory(boolean reload, List skus) throws InventoryException {
    Inventory inventory = new Inventory();
    // With a null list, no product names are added and the inventory holds only what the store
    // reports as owned.
    if (skus != null) {
      for (Object name : skus) {
        // String.valueOf lets the raw list hold any objects; a null entry becomes the name "null".
        inventory.addSku(new Sku(String.valueOf(name), "inapp"));
      }
    }
    // Each purchase array is read as {sku, token}, so an array shorter than two entries throws
    // ArrayIndexOutOfBoundsException.
    for (String[] purchase : billing.getPurchases()) {
      inventory.addItem(new InventoryItem(purchase[0], purchase[1]));
    }
    return inventory;
  }

  void consumeSku(Sku sku) throws InventoryException {
    // Any code other than RESULT_OK becomes an InventoryException carrying that code, so callers
    // see failure only as the exception.
    int code = billing.consume(sku.getName());
    if (code != InAppBilling.RESULT_OK) {
      throw new InventoryException(code, "Error consuming sku " + sku.getName());
    }
  }

  void finishTask() {
  }

  /** Buys a product from the store: {sku, token} once it has taken the payment, else null. */
  public String[] buy(String sku) {
    return billing.buy(sku);
  }

  /** Consumes an owned product off the main thread; the listener gets the result on it. */
  public void consume(Sku sku, SkuConsumeListener listener) {
    // The Handler is built on the main looper here, so the listener runs on the main thread
    // whatever thread calls consume.
    new Thread(new SkuConsumeTask(this, Collections.singletonList(sku), listener,
        new Handler(Looper.getMainLooper()), null)).start();
  }
}
