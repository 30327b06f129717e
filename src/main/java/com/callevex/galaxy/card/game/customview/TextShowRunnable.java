/*
 * Makes a text view visible and then starts an animation on it.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class TextShowRunnable implements Runnable {
    final PlayerView owner;
    final TextView textView;
    final Animation animation;

    TextShowRunnable(PlayerView owner, TextView textView, Animation animation) {
        this.owner = owner;
        this.textView = textView;
        this.animation = animation;
    }

    @Override
    public void run() {
        // Visibility is set first, because an animation started on a hidden view would not be
        // seen.
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(animation);
    }
}
