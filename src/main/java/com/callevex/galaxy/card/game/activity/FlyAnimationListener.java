/*
 * Listens to the fly animation of a spawned card image. At the start it advances the activity's
 * shared spawnerIndex round-robin and wakes the spawner at the new index, so the next image can be
 * spawned. At the end it removes the moving image and calls setVisibleView on groupFrameCardView
 * with the image's index.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.animation.Animation;

class FlyAnimationListener implements Animation.AnimationListener {
    final ViewFlyAnimator owner;

    FlyAnimationListener(ViewFlyAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // owner.owner.owner is the ImageSpawner, reached through ViewFlyAnimator and
        // SpawnedViewAdder. With 3 spawners and spawnerIndex 2, the increment gives 3, which wraps
        // to 0.
        owner.owner.owner.activity.spawnerIndex++;
        if (owner.owner.owner.activity.spawnerIndex >= owner.owner.owner.activity.spawners.size()) {
            owner.owner.owner.activity.spawnerIndex = 0;
        }
        // Only TimedSpawner and ImageSpawner entries have wake called. An entry of any other type
        // is skipped without error.
        if (owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex) instanceof TimedSpawner) {
            ((TimedSpawner)owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex)).wake();
        } else if (owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex) instanceof ImageSpawner) {
            ((ImageSpawner)owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex)).wake();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // owner.owner.view is the ImageView that SpawnedViewAdder added, removed here once its
        // flight ends.
        owner.owner.owner.activity.tienLenParentLayout.removeView(owner.owner.view);
        owner.owner.owner.activity.groupFrameCardView.setVisibleView(owner.owner.index);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
