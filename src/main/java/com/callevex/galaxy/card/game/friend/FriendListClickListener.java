/*
 * Turns a tap on a friend row into a user-profile request sent through the owning
 * FriendListFragment. The position indexes owner.friends, which is read fresh on each tap so a
 * reloaded list is used.
 */
package com.callevex.galaxy.card.game.friend;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.network.AccountRequests;
import com.callevex.galaxy.card.game.response.invite.InvitePlay;

class FriendListClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment owner;

    FriendListClickListener(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.sendRequest(AccountRequests
                .buildUserProfile(owner.friends.get(position).getId()).toString());
    }
}
