/*
 * Shows the gift amount text of its GiftBoxFragment while the money animation runs and hides it
 * again when the animation ends; repeats are ignored.
 */
package com.callevex.galaxy.card.game.freecoins;

import android.view.View;
import android.view.animation.Animation;

class GiftAnimationListener implements Animation.AnimationListener {
    /**
     * Reads giftMoneyText directly, so it only works after the fragment's onViewCreated has found
     * that view.
     */
    final GiftBoxFragment fragment;

    GiftAnimationListener(GiftBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.giftMoneyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.giftMoneyText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
