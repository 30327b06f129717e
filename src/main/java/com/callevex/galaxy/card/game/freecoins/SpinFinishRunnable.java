/*
 * Restores the SpinFragment start button after a spin, keeping it hidden when no turns remain, and
 * clears the UserInfoManager flag that blocks other clicks.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.view.View;

import com.callevex.galaxy.card.game.manager.UserInfoManager;

class SpinFinishRunnable implements Runnable {
    final SpinFinishListener listener;

    SpinFinishRunnable(SpinFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any exception is printed; if setVisibility throws, the flag is not cleared because that
        // call comes first.
        try {
            listener.fragment.startButton.setVisibility(listener.fragment.turnCount <= 0
                    ? View.GONE
                    : View.VISIBLE);
            UserInfoManager.getInstance().setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
