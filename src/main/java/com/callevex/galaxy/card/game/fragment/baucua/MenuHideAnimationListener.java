/*
 * Animation callback for the slide-down menu; when the animation ends, it hides the fragment's
 * menu layout.
 */
package com.callevex.galaxy.card.game.fragment.baucua;

import android.view.View;
import android.view.animation.Animation;

class MenuHideAnimationListener implements Animation.AnimationListener {
	private final BauCuaActionFragment fragment;

	public MenuHideAnimationListener(BauCuaActionFragment fragment) {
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
		// INVISIBLE keeps the layout's space, so the show animation can run in the same place
		// later.
		fragment.menuLayout.setVisibility(View.INVISIBLE);
	}
}
