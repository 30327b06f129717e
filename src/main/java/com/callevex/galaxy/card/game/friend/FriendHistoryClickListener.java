/*
 * Opens a private chat for the tapped history row. It asks the owner to send info requests for
 * each stored message from that sender, then converts the owner's current messages list into chat
 * items. Finally it adds a PrivateChatFragment over the activity content with a back-stack entry,
 * so Back closes the chat.
 */
package com.callevex.galaxy.card.game.friend;

import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.dialog.PrivateChatFragment;
import com.callevex.galaxy.card.game.model.ChatItem;
import com.callevex.galaxy.card.game.response.smshistory.HistoryMsg;

import java.util.ArrayList;

class FriendHistoryClickListener implements AdapterView.OnItemClickListener {
    final FriendHistoryFragment owner;

    FriendHistoryClickListener(FriendHistoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HistoryMsg selected = (HistoryMsg) owner.adapter.getItem(position);
        owner.loadMessages(selected.getSender());
        ArrayList<ChatItem> chatItems = new ArrayList<>();
        // Reads owner.messages, which showMessages replaces on every resume, so the chat gets the
        // list as it was last shown.
        for (HistoryMsg msg : owner.messages) {
            chatItems.add(new ChatItem(msg.getSender(), msg.getMsg()));
        }
        PrivateChatFragment privateChatFragment = PrivateChatFragment.newInstance(selected.getSender(), chatItems);
        owner.getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(android.R.id.content, privateChatFragment, "friend_chat_private")
                .commit();
    }
}
