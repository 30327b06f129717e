package com.callevex.galaxy.card.game.inventory;

import java.util.List;

/**
 * Listener notified of a batch of SKU consume operations
 */
public interface BatchConsumeListener {

  /** Called when all SKUs are complete consumed */
  void onBatchConsumed(List<Sku> skus, List<OperationResult> results);

}
