/*
 * Restarts an animation on a given text view of a PlayerView, clearing any running animation first
 * so the new one starts from its beginning.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.animation.Animation;

class TextAnimationRunnable implements Runnable {

    final PlayerView owner;

    final TextView textView;

    final Animation animation;

    TextAnimationRunnable(PlayerView owner, TextView textView, Animation animation) {
        this.owner = owner;
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public void run() {
        textView.clearAnimation();
        textView.startAnimation(animation);
    }
}
