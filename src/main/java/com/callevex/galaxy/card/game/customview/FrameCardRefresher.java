/*
 * Clears the frame view and re-adds every entry of cardViews in list order.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class FrameCardRefresher implements Runnable {
    final GroupFrameCardView frameView;

    FrameCardRefresher(GroupFrameCardView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void run() {
        this.frameView.removeAllViews();
        for (int k = 0; k < this.frameView.cardViews.size(); k++) {
            this.frameView.addView((View) this.frameView.cardViews.get(k));
            // In choose-card mode, the overlay is shown right after the first and fifth cards are
            // added. With fewer than five cards, only the first one gets it.
            if (this.frameView.isChooseCard && k == 0) {
                this.frameView.showOverlayAt(0);
            }
            if (this.frameView.isChooseCard && k == 4) {
                this.frameView.showOverlayAt(4);
            }
        }
    }
}
