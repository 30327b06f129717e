/*
 * Runnable that switches the hint text to the xd_open string and restarts the countdown at 5000
 * ms, calling stopCountdown before startCountdown.
 */
package com.callevex.galaxy.card.game.activity.game;

import winplay.gamevipdoithuong.thecao.R;

class TomCaOpenCountdownTask implements Runnable {
    final TomCaActivity activity;

    TomCaOpenCountdownTask(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stopCountdown();
        activity.hintText.setText(activity.getString(R.string.xd_open));
        activity.startCountdown(5000L);
    }
}
