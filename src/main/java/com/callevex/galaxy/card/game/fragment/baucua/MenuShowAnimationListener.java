/*
 * Animation callback for the slide-up menu; when the animation ends, it makes the fragment's menu
 * layout visible.
 */
package com.callevex.galaxy.card.game.fragment.baucua;

import android.view.View;
import android.view.animation.Animation;

class MenuShowAnimationListener implements Animation.AnimationListener {
	private final BauCuaActionFragment fragment;

	public MenuShowAnimationListener(BauCuaActionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Needed because the animation does not fill after, so only this visibility keeps the menu
		// shown.
		fragment.menuLayout.setVisibility(View.VISIBLE);
	}
}
