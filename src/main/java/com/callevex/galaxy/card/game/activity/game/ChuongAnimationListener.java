/*
 * Animation listener that acts only when its animation ends. It then deals the cards of the
 * captured Xito match info and updates the player clicks for that info.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;

import com.callevex.galaxy.card.game.model.XitoMatchInfo;

class ChuongAnimationListener implements Animation.AnimationListener {
    final ChuongActivity activity;
    final XitoMatchInfo info;

    ChuongAnimationListener(ChuongActivity activity, XitoMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cards are dealt first, and the click update runs after dealing with the same info.
        activity.dealCards(true, info);
        activity.updatePlayerClicks(info);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
