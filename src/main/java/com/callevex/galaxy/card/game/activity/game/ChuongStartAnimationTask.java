package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

/**
 * Each view is null-checked, so the task does nothing for any view that is not yet inflated.
 */
class ChuongStartAnimationTask implements Runnable {
    final ChuongActivity activity;
    final Animation animation;

    ChuongStartAnimationTask(ChuongActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (activity.groupFrameCardView != null) {
            Animation running = activity.groupFrameCardView.getAnimation();
            // The end of the hand animates the same view: its animation runs out first, so its listener still runs.
            if (running != null && !running.hasEnded()) {
                activity.groupFrameCardView.postDelayed(this, 100);
                return;
            }
            activity.groupFrameCardView.startAnimation(animation);
        }
        if (activity.groupAttackCardView != null) {
            activity.groupAttackCardView.clear();
        }
    }
}
