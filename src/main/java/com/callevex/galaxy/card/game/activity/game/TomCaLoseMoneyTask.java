/*
 * Runnable that passes the lose money of the captured BauCua match info to showLoseMoney. The
 * value is read when the task runs, not when it is built.
 */
package com.callevex.galaxy.card.game.activity.game;

import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;

class TomCaLoseMoneyTask implements Runnable {
    final TomCaActivity activity;
    final BauCuaMatchInfo info;

    TomCaLoseMoneyTask(TomCaActivity activity, BauCuaMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        activity.showLoseMoney(info.getLoseMoney());
    }
}
