/*
 * Each run asks TestHandler to start a test through message 0, then reposts itself, so tests
 * repeat every two minutes.
 */
package com.callevex.galaxy.card.game.helper;

class PollRunnable implements Runnable {
    private final com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance;

    PollRunnable(com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance) {
        this.instance = instance;
    }

    @Override
    public void run() {
        instance.handler.obtainMessage(0, 0, 0).sendToTarget();
        instance.scheduleTest();
    }
}
