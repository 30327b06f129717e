/*
 * Handles a tap on a user in PrivateChatFragment's list. The position picks a user name, that
 * user's stored conversation replaces the history adapter's items, and the fragment switches its
 * destination user and loads that user's history.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ListItemClickListener implements AdapterView.OnItemClickListener {

    private final PrivateChatFragment owner;

    ListItemClickListener(PrivateChatFragment chatFragment) {
        this.owner = chatFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View itemView, int position, long id) {
        String dest = (String) owner.userNames.get(position);
        owner.historyAdapter.replaceItems((ArrayList) owner.conversations.get(dest));
        owner.setDestUser(dest);
        owner.loadHistory(dest);
    }
}
