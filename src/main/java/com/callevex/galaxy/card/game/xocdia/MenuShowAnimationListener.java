/*
 * Completes the menu slide-in: when the show animation ends, the fragment's menu layout becomes
 * visible.
 */
package com.callevex.galaxy.card.game.xocdia;

import android.view.View;
import android.view.animation.Animation;

class MenuShowAnimationListener implements Animation.AnimationListener {
    final XocDiaActionFragment fragment;

    MenuShowAnimationListener(XocDiaActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // menuLayout is package-visible so this listener can reach it directly.
        this.fragment.menuLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
