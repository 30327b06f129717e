/*
 * Runs on the looper thread the handler was created on. It turns message 0 into a new
 * ConnectionTestTask for the monitor's test URL and ignores other message codes.
 */
package com.callevex.galaxy.card.game.helper;

import android.os.Handler;
import android.os.Message;

class TestHandler extends Handler {
    private final com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance;

    TestHandler(com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance) {
        this.instance = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                new ConnectionTestTask(instance).execute(new String[]{instance.testUrl});
                break;
            default:
                break;
        }
    }
}
