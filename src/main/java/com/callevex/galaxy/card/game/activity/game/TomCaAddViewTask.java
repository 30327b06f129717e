/*
 * Runnable that adds the captured image to mainActionLayout. The image must have no parent yet,
 * because addView throws if it already has one.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.widget.ImageView;

class TomCaAddViewTask implements Runnable {
    final TomCaActivity activity;
    final ImageView view;

    TomCaAddViewTask(TomCaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.mainActionLayout.addView(view);
    }
}
