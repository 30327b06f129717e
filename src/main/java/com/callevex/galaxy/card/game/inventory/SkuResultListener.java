package com.callevex.galaxy.card.game.inventory;

/**
 * Interface implemented to indicate that an SKU operation has completed
 */
public interface SkuResultListener {

  /** Called when the SKU operation completes */
  void onSkuResult(OperationResult result, Sku sku);

}
