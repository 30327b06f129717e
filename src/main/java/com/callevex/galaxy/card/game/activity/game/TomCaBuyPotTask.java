/*
 * Runnable that loads the match's buy-pot entries into buyPotAdapter and then shows banCuaLayout.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;

class TomCaBuyPotTask implements Runnable {
    final TomCaActivity activity;
    final BauCuaMatchInfo info;

    TomCaBuyPotTask(TomCaActivity activity, BauCuaMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // Logs the entry count at error level before the adapter's items are replaced.
        Log.e("sdsdsdsdsd", "ss " + info.getBuyPotInfos().size());
        activity.buyPotAdapter.replaceItems(info.getBuyPotInfos());
        activity.banCuaLayout.setVisibility(View.VISIBLE);
    }
}
