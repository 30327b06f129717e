package com.callevex.galaxy.card.game.inventory;

/** Class to call back to listener on main thread */
class RefreshResultTask implements Runnable {

  /** Reference to the task that's doing the actual work */
  final InventoryRefreshTask task;
  /** Result of the refresh */
  final OperationResult result;
  /** The inventory to be returned */
  final Inventory inventory;

  /**
   * Constructor
   *
   * @param task The task doing the actual work
   * @param r Result of refresh operation
   * @param i The new inventory (potentially null)
   */
  RefreshResultTask(final InventoryRefreshTask task,
                    final OperationResult r,
                    final Inventory i) {
    this.task = task;
    this.result = r;
    this.inventory = i;
  }
  @Override
  public void run() {
    // Runs on the handler's thread. callback is non-null here because this task is only posted
    // when it is set.
    task.callback.onRefreshed(result, inventory);
  }

}
