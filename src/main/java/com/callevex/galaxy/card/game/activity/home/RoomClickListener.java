/*
 * Handles taps on a RoomPlayActivity's room list. A tap plays the tab-switch sound, reads the room
 * at the tapped position from the activity's rooms list, shows the loading indicator and sends a
 * join-room JSON request built from the current user's id, that room's id, an empty string and the
 * activity's game id. A long press only logs the position.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.model.RoomObject;
import com.callevex.galaxy.card.game.network.JsonRequests;
import com.callevex.galaxy.card.game.recycler.ItemClickListener;
import com.callevex.galaxy.card.game.util.SoundManager;

class RoomClickListener implements ItemClickListener {
    final RoomPlayActivity activity;

    RoomClickListener(RoomPlayActivity roomPlayActivity) {
        super();
        this.activity = roomPlayActivity;
    }

    @Override  // com.callevex.galaxy.card.game.recycler.ItemClickListener
    public void onItemClick(View view, int position) {
        SoundManager.getInstance().playSound(SoundManager.soundSwitchTab);
        // The position must be a valid index into activity.rooms, and that entry must be a
        // RoomObject, or the get or the cast throws.
        RoomObject room = (RoomObject)this.activity.rooms.get(position);
        this.activity.showLoading();
        this.activity.sendRequest(JsonRequests.buildJoinRoom(UserInfoManager.getInstance().getUserInfo().getId(), room.getRoomId(), "", this.activity.gameId).toString());
    }

    @Override  // com.callevex.galaxy.card.game.recycler.ItemClickListener
    public void onItemLongClick(View view, int position) {
        Log.e("data", "Position " + position);
    }
}
