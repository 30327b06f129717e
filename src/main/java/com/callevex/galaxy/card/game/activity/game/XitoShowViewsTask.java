/*
 * Runnable that makes the watch, lose and call buttons visible, in that order, when run.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class XitoShowViewsTask implements Runnable {
    final XitoActivity activity;

    XitoShowViewsTask(XitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.watchButton.setVisibility(View.VISIBLE);
        activity.loseButton.setVisibility(View.VISIBLE);
        activity.callButton.setVisibility(View.VISIBLE);
    }
}
