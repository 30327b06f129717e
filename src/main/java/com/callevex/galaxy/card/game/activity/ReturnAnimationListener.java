package com.callevex.galaxy.card.game.activity;

import android.view.animation.Animation;

/**
 * Listens to the return animation of an image spawned by TimedSpawner. At the start it advances
 * the activity's shared spawnerIndex round-robin and wakes the spawner at the new index; at the
 * end it removes the image from tienLenParentLayout.
 */
class ReturnAnimationListener implements Animation.AnimationListener {
    final ViewReturnAnimator owner;

    ReturnAnimationListener(ViewReturnAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // owner.owner.owner is the TimedSpawner, reached through ViewReturnAnimator and
        // SpawnedViewCreator. With 4 spawners and spawnerIndex 3, the increment gives 4, which
        // wraps to 0.
        owner.owner.owner.activity.spawnerIndex++;
        if (owner.owner.owner.activity.spawnerIndex >= owner.owner.owner.activity.spawners.size()) {
            owner.owner.owner.activity.spawnerIndex = 0;
        }
        if (owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex) instanceof TimedSpawner) {
            ((TimedSpawner)owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex)).wake();
        } else if (owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex) instanceof ImageSpawner) {
            ((ImageSpawner)owner.owner.owner.activity.spawners.get(owner.owner.owner.activity.spawnerIndex)).wake();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Unlike the fly listener, nothing is revealed after the image is removed.
        owner.owner.owner.activity.tienLenParentLayout.removeView(owner.view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
