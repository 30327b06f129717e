/*
 * Item click handler for the buy-pot list. It reads the current match from the BauCuaHandler
 * singleton. It then sends a match option request for the pot entry at the clicked position.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.match.handler.BauCuaHandler;
import com.callevex.galaxy.card.game.model.BauCuaMatchInfo;
import com.callevex.galaxy.card.game.network.JsonRequests;

class TomCaBuyPotItemClickListener implements AdapterView.OnItemClickListener {
    final TomCaActivity activity;

    TomCaBuyPotItemClickListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BauCuaMatchInfo matchInfo = BauCuaHandler.getInstance().getMatch();
        // The dealer never sends a request here; only other users can buy a pot.
        if (activity.userInfo.getId() != matchInfo.getDealerId()) {
            // An empty pot list means the click is ignored. Otherwise position indexes
            // getBuyPotInfos, so that list must be in the adapter's order.
            if (matchInfo.getBuyPotInfos().size() > 0) {
                // The third argument is a fixed action code passed to buildMatchOption.
                activity.sendRequest(JsonRequests.buildMatchOption(activity.userInfo.getId(), matchInfo.getMatchId(), 2, matchInfo.getBuyPotInfos().get(position).getTypePot()).toString());

            }
        }
    }
}
