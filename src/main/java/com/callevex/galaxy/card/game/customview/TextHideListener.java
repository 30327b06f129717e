/*
 * Hides a text view once the animation it listens to ends, so the text stays on screen for the
 * whole animation.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class TextHideListener implements Animation.AnimationListener {
    final PlayerView owner;
    final TextView textView;

    TextHideListener(PlayerView owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
