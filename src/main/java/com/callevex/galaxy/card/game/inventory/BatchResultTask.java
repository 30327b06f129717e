package com.callevex.galaxy.card.game.inventory;

import java.util.List;

/** Class to notify the main thread on a complete batch consume */
class BatchResultTask implements Runnable {

  /** Reference to the task that's doing the actual work */
  final SkuConsumeTask task;
  /** List of results of the consume */
  final List results;

  /**
   * Constructor
   *
   * @param task The task doing the actual work
   * @param r List of results
   */
  BatchResultTask(final SkuConsumeTask task, final List r) {
    this.task = task;
    this.results = r;
  }

  @Override
  public void run() {
    // skus and results line up by index; results is the same list FirstSkuResultTask receives.
    task.batchListener.onBatchConsumed(task.skus, results);
  }

}
