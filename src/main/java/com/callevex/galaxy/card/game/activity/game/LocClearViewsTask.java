/*
 * Runnable that removes every child view from the activity's tienLenParentLayout when it runs.
 */
package com.callevex.galaxy.card.game.activity.game;

class LocClearViewsTask implements Runnable {
    final LocActivity activity;

    LocClearViewsTask(LocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tienLenParentLayout.removeAllViews();
    }
}
