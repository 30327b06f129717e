package com.callevex.galaxy.card.game.inventory;

/**
 * Interface implemented when a user wants to be notified when
 * inventory is been refreshed.
 */
public interface InventoryRefreshListener {

  /** Called when the operation completes */
  void onRefreshed(OperationResult result, Inventory newInventory);

}
