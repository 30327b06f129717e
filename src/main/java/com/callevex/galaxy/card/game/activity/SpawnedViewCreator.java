package com.callevex.galaxy.card.game.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.game.MyGame;

/**
 * UI-thread step of TimedSpawner. It creates a card ImageView from the activity's
 * defaultCardBitmap with the spawner's shared params and adds it to tienLenParentLayout. It then
 * schedules a ViewReturnAnimator that moves the image to the player's recorded screen location.
 */
class SpawnedViewCreator implements Runnable {
    final TimedSpawner owner;
    final FrameLayout.LayoutParams params;
    SpawnedViewCreator(TimedSpawner owner, FrameLayout.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }
    @Override
    public void run() {
        final ImageView image = new ImageView(MyGame.getContext());

        image.setImageBitmap(owner.activity.defaultCardBitmap);
        image.setLayoutParams(params);
        owner.activity.tienLenParentLayout.addView(image);
        // The 10 ms delay gives the layout a pass to place the image before its on-screen position
        // is read.
        owner.activity.tienLenParentLayout.postDelayed(new ViewReturnAnimator(this, image), 10);
    }
}
