/*
 * When an animation ends, posts a TextVisibleRunnable to the owning PlayerView, which makes this
 * listener's text view visible on a later pass of the message queue.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class TextShowListener implements Animation.AnimationListener {
    final PlayerView owner;
    final TextView textView;

    TextShowListener(PlayerView owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.post(new TextVisibleRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
