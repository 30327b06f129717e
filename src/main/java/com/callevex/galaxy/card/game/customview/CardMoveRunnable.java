/*
 * Adds a card to a GroupAttackCardView. When a screen location is given, the card slides over 300
 * ms and CardMoveEndListener finishes its layout; without a location the card is simply made
 * visible.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

class CardMoveRunnable implements Runnable {
    final GroupAttackCardView parentView;
    final CardView cardView;
    /**
     * Screen x and y of the card's starting point, or null to skip the animation.
     */
    final int[] location;
    final int offsetX, offsetY;
    final ArrayList pendingCards;


    CardMoveRunnable(GroupAttackCardView parentView, CardView cardView, int[] location, int offsetX, int offsetY, ArrayList pendingCards) {
        this.parentView = parentView;
        this.cardView = cardView;
        this.location = location;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.pendingCards = pendingCards;

    }

    @Override
    public void run() {
        parentView.addView(cardView);
        if (location != null) {
            // The move is the offset minus the location. For example, location {200, 500} with
            // offsets 0 and 40 moves the card by -200 and -460 pixels.
            final TranslateAnimation cardMove = new TranslateAnimation(0f, -location[0] + offsetX, 0f, -location[1] + offsetY);
            cardMove.setDuration(300);
            // With fill-after off, the card leaves its translated spot when the animation ends,
            // and the end listener then replaces its layout params.
            cardMove.setFillAfter(false);

            cardView.startAnimation(cardMove);
            cardMove.setAnimationListener(new CardMoveEndListener(this));
        } else {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}
