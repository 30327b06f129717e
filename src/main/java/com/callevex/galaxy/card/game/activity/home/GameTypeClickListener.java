/*
 * Handles taps on game-type items by playing the activity's shared click animation on the tapped
 * view; the real action runs only when that animation ends.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.recycler.ItemClickListener;

class GameTypeClickListener implements ItemClickListener {

	final HomePlayActivity activity;

	GameTypeClickListener(HomePlayActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(View view, int position) {
		activity.animation.setFillAfter(false);
		activity.animation.setDuration(200L);
		view.startAnimation(activity.animation);

		// The animation object is shared, so setting the listener replaces the one from any
		// earlier tap; only the latest position is reported.
		activity.animation.setAnimationListener(new GameTypeAnimationListener(this, position));
	}

	public void onItemLongClick(View view, int position) {
		Log.e("data", "Position " + position);
	}

}
