/*
 * Carries a failed billing call's code and message, both as the exception's message and as an
 * OperationResult that callers can read.
 */
package com.callevex.galaxy.card.game.inventory;

/**
 * A billing operation that failed, with its result.
 */
public class InventoryException extends Exception {
  private final OperationResult result;

  public InventoryException(int code, String message) {
    super(message);
    this.result = new OperationResult(code, message);
  }

  public OperationResult getResult() {
    return result;
  }
}
