package com.callevex.galaxy.card.game.inventory;

/**
 * Interface implemented when an operation finishes.
 */
public interface OperationResultListener {

  /** Called when the operation completes */
  void onResult(OperationResult result);

}
