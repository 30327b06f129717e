package com.callevex.galaxy.card.game.inventory;

import android.os.Handler;

import java.util.List;

/** Class used perform inventory refresh off the main thread */
class InventoryRefreshTask implements Runnable {

  /** Inventory service */
  final InventoryService service;
  /** Whether to a full refresh or only refresh the SKUs specified */
  final boolean reload;
  /** SKUs to be refreshed */
  final List skus;
  /** Listener that we will notify back on the main thread */
  final InventoryRefreshListener callback;
  /** Handler that posts back to the main thread */
  final Handler handler;

  /**
   * Constructor
   *
   * @param s Inventory service
   * @param r Whether to reload
   * @param l List of SKUs to refresh
   * @param cb Listener that we will notify back in the main thread
   * @param h Handler that posts back to the main thread
   */
  InventoryRefreshTask(final InventoryService s,
                       final boolean r,
                       final List l,
                       final InventoryRefreshListener cb,
                       final Handler h) {
    this.service  = s;
    this.reload   = r;
    this.skus     = l;
    this.callback = cb;
    this.handler  = h;
  }

  /**
   * Runs off the main thread. finishTask runs after a success or an InventoryException. Nothing is
   * posted once the service is stopped or when callback is null.
   */
  @Override
  public void run() {
    // Code 0 is the success default; it is kept unless the refresh throws.
    OperationResult result =
        new OperationResult(
            0, "Inventory refresh successful.");

    // Do the refresh in the background and capture any operation result
    Inventory inv =  null;

    try {
      inv = service.refreshInventory(reload, skus);

    } catch (InventoryException e) {
      // inv stays null on this path, so the listener gets the failure result with a null
      // inventory.
      result = e.getResult();
    }

    // Mark the task completed inside the service
    service.finishTask();

    // If we're not stopped and we have a callback, then post back
    // to the main thread
    if (!service.stopped && callback != null) {

      // Post the result back to the main thread
      handler.post(new RefreshResultTask(this, result, inv));
    }

  }

}
