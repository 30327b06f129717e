package com.callevex.galaxy.card.game.inventory;

/**
 * Listener notified of individual consume operations
 */
public interface SkuConsumeListener {

  /** Called when a SKU is complete consumed */
  void onSkuConsumed(Sku sku, OperationResult result);

}
