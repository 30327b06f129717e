/*
 * Runs on the thread of the handler's looper. Message 1011, posted by RoomRefreshTask, re-requests
 * page 0 of the room list for the activity's current gameId and tier; any other code is ignored.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.os.Handler;
import android.os.Message;

class RoomMessageHandler extends Handler {

	final RoomPlayActivity activity;

	RoomMessageHandler(RoomPlayActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			// periodic room list refresh
			case 1011:
				activity.requestRoomList(activity.gameId, 0, activity.tier.level);
				break;
			default:
				break;
		}
	}
}
