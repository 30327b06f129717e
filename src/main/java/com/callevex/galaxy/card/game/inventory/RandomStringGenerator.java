/*
 * Produces random strings of a fixed length, drawn from digits and lowercase letters.
 */
package com.callevex.galaxy.card.game.inventory;

import java.util.Random;

public class RandomStringGenerator {

  private static final char[] ALPHABET = new char[36];

  static {
    for (int i = 0; i < 10; i++) {
      // '0' - '9'
      ALPHABET[i] = (char) ('0' + i);
    }

    for (int i = 10; i < 36; i++) {
      // 'a' - 'z'
      ALPHABET[i] = (char) ('a' + i - 10);
    }
  }

  private final Random random = new Random();

  private final char[] buffer;

  public RandomStringGenerator(int length) {
    if (length < 1) {
      throw new IllegalArgumentException("length < 1: " + length);
    }
    buffer = new char[length];
  }

  public String nextString() {
    for (int idx = 0; idx < buffer.length; ++idx) {
      // Each character is drawn uniformly from the 36 symbols, so a length of 8 gives 36^8
      // possible strings.
      buffer[idx] = ALPHABET[random.nextInt(ALPHABET.length)];
    }
    // new String copies the buffer, so the returned value does not change when later calls refill
    // it.
    return new String(buffer);
  }
}
