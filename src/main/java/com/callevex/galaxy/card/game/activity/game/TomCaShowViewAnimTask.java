/*
 * Runnable that makes bankerMoneyView2 visible and then starts the captured animation on it.
 * Visibility is set first so the animation plays on a shown view.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;
import android.view.animation.Animation;

class TomCaShowViewAnimTask implements Runnable {
    final TomCaActivity activity;
    final Animation animation;

    TomCaShowViewAnimTask(TomCaActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        activity.bankerMoneyView2.setVisibility(View.VISIBLE);
        activity.bankerMoneyView2.startAnimation(animation);
    }
}
