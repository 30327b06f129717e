/*
 * Animation listener that, when its animation ends, clears the animation from the captured image.
 * It then removes the image from mainActionLayout via BoardUtils.removeViewLater.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.util.BoardUtils;

class TomCaRemoveViewListener implements Animation.AnimationListener {
    final TomCaActivity activity;
    final ImageView view;

    TomCaRemoveViewListener(TomCaActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached before the image leaves the layout.
        view.clearAnimation();
        BoardUtils.removeViewLater(activity.mainActionLayout, view)
        ;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
