package com.callevex.galaxy.card.game.activity;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Starts the fly animation for an image added by SpawnedViewAdder. The image moves from its own
 * screen position to the slot that groupFrameCardView reports for its index, and
 * FlyAnimationListener is attached.
 */
class ViewFlyAnimator implements Runnable {
    final SpawnedViewAdder owner;

    ViewFlyAnimator(SpawnedViewAdder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int[] s = new int[2], e = new int[2];
        // With no groupFrameCardView nothing runs: the image stays, and no listener wakes the next
        // spawner.
        if (owner.owner.activity.groupFrameCardView != null) {
            e = owner.owner.activity.groupFrameCardView.getCardLocation(owner.index);
            owner.view.getLocationOnScreen(s);
            // With no slot location the target equals the start, so the end deltas are 0 and the
            // image stays in place.
            if (e == null)
                e = s;
            Log.e("Location", "s=: " + s[0] + " " + e[0] + " " + s[1] + " " + e[1]);
            // Deltas are relative to the view. From an offset of (30, -30), an image at x 500 with
            // slot x 120 ends at -380, directly over the slot.
            Animation anim = new TranslateAnimation(
                    30,
                    -s[0] + e[0],
                    -30,
                    -s[1] + e[1]
            );

            // Later cards fly longer: index 0 takes 100 ms, and index 12 takes 280 ms.
            anim.setDuration(100 + owner.index * 15);
            owner.view.startAnimation(anim);
            anim.setAnimationListener(new FlyAnimationListener(this));
        }
    }
}
