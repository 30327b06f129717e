/*
 * Turns a tap on a search-result row into a user-profile request sent through the owning
 * FriendFindFragment. The row position is used as an index into that fragment's current friends
 * list.
 */
package com.callevex.galaxy.card.game.friend;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;

class FriendFindClickListener implements AdapterView.OnItemClickListener {
    final FriendFindFragment owner;

    FriendFindClickListener(FriendFindFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.sendRequest(AccountRequests
                .buildUserProfile(owner.friends.get(position).getId()).toString());
    }
}
