package com.callevex.galaxy.card.game.inventory;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Class to handle consuming SKUs on background thread */
class SkuConsumeTask implements Runnable {

  /** Inventory service */
  final InventoryService service;
  /** List of SKUs to be consumed */
  final List skus;
  /** Listener that we will notify back on the main thread */
  final SkuConsumeListener listener;
  /** Handler that posts back to the main thread */
  final Handler handler;
  /** Listener that we will notify back on the main thread */
  final BatchConsumeListener batchListener;

  /**
   * Constructor
   *
   * @param s Inventory Service
   * @param l List of SKUs to be consumed
   * @param cb Listener (back on main thread)
   * @param h Handler that posts back to main thread
   * @param cb2 Batch Listener (back on main thread)
   */
  SkuConsumeTask(final InventoryService s,
                 final List l,
                 final SkuConsumeListener cb,
                 final Handler h,
                 final BatchConsumeListener cb2) {
    this.service       = s;
    this.skus          = l;
    this.listener      = cb;
    this.handler       = h;
    this.batchListener = cb2;
  }

  /**
   * Every SKU is attempted even after one fails, so results holds exactly one entry per SKU, in
   * the same order as skus.
   */
  @Override
  public void run() {
    List<OperationResult> results = new ArrayList<OperationResult>();

    // Loop through the SKUs that need to be consumed
    for (Object skuObj : skus) {

      // Every element must be a Sku, or the cast throws ClassCastException.
      Sku sku = (Sku) skuObj;

      try {
        service.consumeSku(sku);
        results.add(new OperationResult(0,
            "Successful consume of sku " + sku.getName()));

      } catch (InventoryException ie) {
        results.add(ie.getResult());
      }
    }

    // Mark the task completed inside the service
    service.finishTask();

    // If we have a callback, call it
    if (!service.stopped && listener != null) {
      // Post the result back onto the main loop
      handler.post(new FirstSkuResultTask(this, results));
    }

    // stopped is checked again, so a stop between the two posts can suppress only the batch
    // callback. When both listeners are set, both get the same results list.
    if (!service.stopped && batchListener != null) {
      handler.post(new BatchResultTask(this, results));
    }

  }

}
