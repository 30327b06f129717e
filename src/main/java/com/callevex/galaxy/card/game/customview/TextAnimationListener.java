/*
 * Tracks whether an AnimationTextView is animating through its animating flag. The flag is set
 * when the animation starts, and cleared when it ends, at which point the view is also hidden.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class TextAnimationListener implements Animation.AnimationListener {
    final AnimationTextView view;

    TextAnimationListener(AnimationTextView view) {
        this.view = view;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.animating = false;

        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.animating = true;
    }
}
