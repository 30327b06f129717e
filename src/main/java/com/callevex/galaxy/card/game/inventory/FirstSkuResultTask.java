package com.callevex.galaxy.card.game.inventory;

import java.util.List;

/** Class to notify the main thread on a single SKU consume */
class FirstSkuResultTask implements Runnable {

  /** Reference to the task that's doing the actual work */
  final SkuConsumeTask task;
  /** List of results of consume */
  final List results;

  /**
   * Constructor
   *
   * @param task The task doing the actual work
   * @param r List of results
   */
  FirstSkuResultTask(final SkuConsumeTask task, final List r) {
    this.task = task;
    this.results = r;
  }

  @Override
  public void run() {
    // Reports only the first SKU and its result; skus must be non-empty or get(0) throws. Later
    // results are not passed on.
    task.listener.onSkuConsumed((Sku) task.skus.get(0),
                                (OperationResult) results.get(0));
  }

}
