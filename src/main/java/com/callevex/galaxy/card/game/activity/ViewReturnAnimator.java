package com.callevex.galaxy.card.game.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Starts the animation that moves an image made by SpawnedViewCreator to the TimedSpawner's
 * recorded player location, and attaches ReturnAnimationListener.
 */
class ViewReturnAnimator implements Runnable {
    final SpawnedViewCreator owner;
    final ImageView view;

    ViewReturnAnimator(SpawnedViewCreator owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        int[] s = new int[2];
        view.getLocationOnScreen(s);
        // The end deltas cancel the image's own position. An image at (500, 800) with the player
        // at (100, 200) starts at offset (30, -30) and ends at (-400, -600).
        Animation anim = new TranslateAnimation(
                30,
                -s[0] + owner.owner.location[0],
                -30,
                -s[1] + owner.owner.location[1]
        );

        anim.setDuration(100);
        view.startAnimation(anim);
        anim.setAnimationListener(new ReturnAnimationListener(this));
    }
}
