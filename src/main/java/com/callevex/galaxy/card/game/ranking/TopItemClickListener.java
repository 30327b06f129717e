/*
 * Turns a tap on a ranking row into a profile request: the tapped position indexes the fragment's
 * current users list, and that user's id builds the request string that the fragment sends.
 */
package com.callevex.galaxy.card.game.ranking;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.response.ranking.UserTop;

class TopItemClickListener implements AdapterView.OnItemClickListener {
    final TopRankingFragment fragment;

    TopItemClickListener(TopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.sendRequest(AccountRequests.buildUserProfile(((UserTop) this.fragment.users.get(position)).getId()).toString());
    }
}
