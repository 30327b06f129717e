/*
 * Finishes the slide started by a CardMoveRunnable. When the card's translate animation ends, it
 * replaces the moved card's layout params and hands the pending cards to the parent
 * GroupAttackCardView.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.FrameLayout;

class CardMoveEndListener implements Animation.AnimationListener {
    final CardMoveRunnable move;

    CardMoveEndListener(CardMoveRunnable move ) {
        this.move = move;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Width and height of 0 replace WRAP_CONTENT, so the card takes no space once the slide is
        // over.
        params.width = 0;
        params.height = 0;

        params.gravity = Gravity.CENTER_HORIZONTAL;

        // The top margin reuses the same vertical offset the slide aimed at.
        params.topMargin = move.offsetY;

        move.cardView.setLayoutParams(params);
        move.parentView.addCardDowns(move.pendingCards);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
