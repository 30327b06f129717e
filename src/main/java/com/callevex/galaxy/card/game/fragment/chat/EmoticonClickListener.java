/*
 * Sends the tapped emoticon's tag as a chat message, to the fragment's room or to one user.
 */
package com.callevex.galaxy.card.game.fragment.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.callevex.galaxy.card.game.constants.IconResources;
import com.callevex.galaxy.card.game.network.JsonRequests;

class EmoticonClickListener implements AdapterView.OnItemClickListener {

    private final EmoticonFragment fragment;

    public EmoticonClickListener(EmoticonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the tag list, which matches the adapter's icon list by order;
        // formatting with %s gives the tag as a string, or "null" for a null entry.
        String tag = String.format("%s", IconResources.getEmoticonTags().get(position));
        // Room chat only when destUser is null or empty and roomId is nonzero; any other mix goes
        // out as a private chat to destUser.
        if (TextUtils.isEmpty(fragment.destUser) && fragment.roomId != 0)//Chat in dong game
            fragment.sendRequest(JsonRequests.buildRoomChat(tag, fragment.roomId).toString());
        else fragment.sendRequest(JsonRequests.buildPrivateChat(tag, fragment.destUser).toString());
    }
}
