/*
 * Runnable that makes bankerMoneyView visible and then starts the captured animation on it. The
 * view is shown before the animation begins.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class TomCaShowViewTask implements Runnable {
    final TomCaActivity activity;
    final Animation animation;

    TomCaShowViewTask(TomCaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.bankerMoneyView.setVisibility(View.VISIBLE);
        activity.bankerMoneyView.startAnimation(animation);
    }
}
