/*
 * When run, calls animateIfAllowed(true) on an AnimationTextView.
 */
package com.callevex.galaxy.card.game.customview;

class TextAnimationStartRunnable implements Runnable {
    final AnimationTextView view;

    TextAnimationStartRunnable(AnimationTextView view) {
        this.view = view;

    }

    @Override
    public void run() {
        view.animateIfAllowed(true);
    }
}
