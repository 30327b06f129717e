/*
 * Callback interface delivering a single int value to its implementer.
 */
package com.callevex.galaxy.card.game.network;

public interface IntCallback {
    void onValue(int n);
}
