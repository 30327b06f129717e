/*
 * Immutable pair of a billing result code and its message, built by InventoryException from the
 * same two values.
 */
package com.callevex.galaxy.card.game.inventory;

/**
 * The outcome of a billing operation: 0 is success, any other code a failure, with its message.
 */
public class OperationResult {
  private final int code;
  private final String message;

  public OperationResult(int code, String message) {
    this.code = code;
    this.message = message;
  }
}
