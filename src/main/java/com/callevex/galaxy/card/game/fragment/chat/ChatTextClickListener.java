/*
 * Sends the tapped preset phrase as a room chat message to the fragment's roomId.
 */
package com.callevex.galaxy.card.game.fragment.chat;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.network.JsonRequests;

class ChatTextClickListener implements AdapterView.OnItemClickListener {

    private final ChatTextFragment fragment;
    private final CharSequence[] texts;

    public ChatTextClickListener(ChatTextFragment fragment, CharSequence[] texts) {
        this.fragment = fragment;
        this.texts = texts;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the original resource array, which lists the phrases in the same
        // order as the adapter's list, so the row tapped and the text sent match.
        fragment.sendRequest(JsonRequests.buildRoomChat(texts[position].toString(), fragment.roomId).toString());
    }
}
