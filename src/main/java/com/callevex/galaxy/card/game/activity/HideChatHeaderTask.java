package com.callevex.galaxy.card.game.activity;

import java.util.TimerTask;

/**
 * Hides the chat header on the UI thread when the auto-hide timer fires.
 */
class HideChatHeaderTask extends TimerTask {
    /**
     * Holds the activity so the timer thread can reach it.
     */
    final SimpleGameActivity activity;

    HideChatHeaderTask(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // TimerTask runs on a background thread, and views may only be touched on the UI thread.
        activity.runOnUiThread(new HideChatHeaderRunnable(this));
    }
}
