/*
 * Completes the menu slide-out: when the hide animation ends, the fragment's menu layout is set
 * invisible.
 */
package com.callevex.galaxy.card.game.xocdia;

import android.view.View;
import android.view.animation.Animation;

class MenuHideAnimationListener implements Animation.AnimationListener {
    final XocDiaActionFragment fragment;

    MenuHideAnimationListener(XocDiaActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE, so the layout keeps its space and neighbouring views do not
        // shift.
        this.fragment.menuLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
