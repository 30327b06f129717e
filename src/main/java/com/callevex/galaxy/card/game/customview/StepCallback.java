/*
 * Callback interface with one no-argument method, onStep, which returns nothing.
 */
package com.callevex.galaxy.card.game.customview;

public interface StepCallback {
    void onStep();
}
