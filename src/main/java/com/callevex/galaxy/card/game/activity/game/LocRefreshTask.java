/*
 * Runnable whose only job is to start the Sam countdown through startSamTimer.
 */
package com.callevex.galaxy.card.game.activity.game;

class LocRefreshTask implements Runnable {
    final LocActivity activity;

    LocRefreshTask(LocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startSamTimer();
    }
}
