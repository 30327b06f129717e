/*
 * Each run posts message 1011 to the activity's handler, which re-requests the room list, then
 * schedules itself 20 seconds later through loadPlusProfile; onPause ends the loop by removing the
 * pending task.
 */
package com.callevex.galaxy.card.game.activity.home;

class RoomRefreshTask implements Runnable {

	final RoomPlayActivity activity;

	RoomRefreshTask(RoomPlayActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.handler.obtainMessage(
				1011, 0, 0)
				.sendToTarget();
		activity.loadPlusProfile();
	}
}
