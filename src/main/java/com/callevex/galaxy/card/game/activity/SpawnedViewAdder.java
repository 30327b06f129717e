/*
 * UI-thread step of ImageSpawner: adds the new card ImageView to tienLenParentLayout, then
 * schedules its fly animation.
 */
package com.callevex.galaxy.card.game.activity;

import android.widget.ImageView;

class SpawnedViewAdder implements Runnable {
    final ImageSpawner owner;
    final ImageView view;
    final int index;

    SpawnedViewAdder(ImageSpawner owner, ImageView view, int index) {
        this.owner = owner;
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        owner.activity.tienLenParentLayout.addView(view);
        // The 10 ms delay lets the layout place the view before ViewFlyAnimator reads its screen
        // position.
        owner.activity.tienLenParentLayout.postDelayed(new ViewFlyAnimator(this), 10);
    }
}
