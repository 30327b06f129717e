/*
 * Rebuilds the attack view's children from its cardViews list. It removes every child, trims the
 * list's oldest entry, and then re-adds each card with a top margin worked out from the first
 * card's height and the screen height. Each card is made visible again as it is added.
 */
package com.callevex.galaxy.card.game.customview;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

class AttackCardUpdater implements Runnable {
    final GroupAttackCardView attackView;

    AttackCardUpdater(GroupAttackCardView attackView) {
        this.attackView = attackView;
    }

    @Override
    public void run() {
        this.attackView.removeAllViews();
        // keep at most three cards on the table
        if (this.attackView.cardViews.size() > 3) {
            this.attackView.cardViews.remove(0);
        }

        if (!(this.attackView.cardViews == null || this.attackView.cardViews.size() <= 0)) {
            int yTop = this.attackView.cardViews.size() - 1;
            // Example: three cards 100 px high on a 1000 px screen give parentHeight 100*2/2/3 =
            // 33 and xTop 500-100-33 = 367. Their top margins are then 367, 417 and 467.
            int parentHeight = (((CardView) this.attackView.cardViews.get(0)).getMyHeight() * yTop) / 2 / this.attackView.cardViews.size();
            // stack the cards around the vertical centre, each shifted by half a card height
            int xTop = (this.attackView.screenHeight / 2 - ((CardView) this.attackView.cardViews.get(0)).getMyHeight()) - parentHeight;
            int i = 0;

            while (i < this.attackView.cardViews.size()) {
                CardView imageView = (CardView) this.attackView.cardViews.get(i);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.topMargin = xTop + imageView.getMyHeight() * i / 2;
                Log.e("updateUI", params.topMargin + " " + parentHeight);
                this.attackView.addView(imageView);
                imageView.setVisibility(View.VISIBLE);
                i++;
            }
        }
    }
}
