/*
 * Waits for the click animation started by GameTypeClickListener to end, then passes the tapped
 * item's position to the activity's onGameTypeClicked; the start and repeat callbacks do nothing.
 */
package com.callevex.galaxy.card.game.activity.home;

import android.view.animation.Animation;

class GameTypeAnimationListener implements Animation.AnimationListener {

	final GameTypeClickListener clickListener;
	final int position;

	public void onAnimationStart(Animation p1) {
	}

	public void onAnimationEnd(Animation p1) {
		clickListener.activity.onGameTypeClicked(position);
	}

	public void onAnimationRepeat(Animation p1) {
	}

	GameTypeAnimationListener(GameTypeClickListener gametypeclicklistener, int i) {
		super();
		this.clickListener = gametypeclicklistener;
		position = i;
	}
}
