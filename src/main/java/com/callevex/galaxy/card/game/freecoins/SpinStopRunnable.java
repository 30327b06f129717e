/*
 * Posted by SpinNewFragment after each spin; sends a ping through the fragment and clears the
 * UserInfoManager flag, so spins and screen switches are accepted again.
 */
package com.callevex.galaxy.card.game.freecoins;

import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.network.JsonRequests;

class SpinStopRunnable implements Runnable {
    final SpinNewFragment spinFragment;

    SpinStopRunnable(SpinNewFragment spinFragment) {
        this.spinFragment = spinFragment;
    }

    @Override
    public void run() {
        try {
            spinFragment.sendRequest(JsonRequests.buildPing(true).toString());
            UserInfoManager.getInstance().setEnabled(false);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
