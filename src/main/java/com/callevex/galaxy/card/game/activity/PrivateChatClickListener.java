/*
 * Click handler that opens a private chat with the user whose ChatItem is stored as the tag of
 * chatUserNameView. It passes that single item to a new PrivateChatFragment.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import com.callevex.galaxy.card.game.dialog.PrivateChatFragment;
import com.callevex.galaxy.card.game.model.ChatItem;

import java.util.ArrayList;

/**
 * Opens private chat fragment for the selected in-game friend.
 */
class PrivateChatClickListener implements View.OnClickListener {
    final SimpleGameActivity activity;
    PrivateChatClickListener(SimpleGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null tag passes the cast but throws at getUserName below.
        ChatItem chatItem = (ChatItem) activity.chatUserNameView.getTag();
        ArrayList<ChatItem> item = new ArrayList<>();
        item.add(chatItem);
        PrivateChatFragment fragment = PrivateChatFragment.newInstance(chatItem.getUserName(), item);
        // The fragment is added over the whole content area and joins the back stack, so Back
        // removes it.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "friend_chat_private")
                .addToBackStack(null)
                .commit();
    }
}
