/*
 * Animation listener that, when its animation ends, hides the animated image and passes the card
 * list to the attack view's addCardDowns. The one-element pendingFlags array is checked and then
 * cleared, so when several listeners share the same array, only the first animation to finish adds
 * the cards.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;

class AttackCardAnimListener implements Animation.AnimationListener {
    final GroupAttackCardView attackCardView;
    final ImageView imageView;
    final boolean[] pendingFlags;
    final ArrayList cards;

    AttackCardAnimListener(GroupAttackCardView attackCardView, ImageView imageView, boolean[] pendingFlags, ArrayList cards) {
        this.attackCardView = attackCardView;
        this.imageView = imageView;
        this.pendingFlags = pendingFlags;
        this.cards = cards;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.imageView.setVisibility(View.GONE);
        if (pendingFlags[0]) {
            this.attackCardView.addCardDowns(this.cards);
            pendingFlags[0] = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
