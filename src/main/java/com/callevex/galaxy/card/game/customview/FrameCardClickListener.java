/*
 * Click handler for cards in the frame view that chooses its action from the view's selectMode.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class FrameCardClickListener implements View.OnClickListener {
    final GroupFrameCardView frameView;

    FrameCardClickListener(GroupFrameCardView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 toggles the selection of the clicked card. Every other value, including 0,
        // refreshes the card's image instead.
        switch (this.frameView.selectMode) {
            case 1:
                this.frameView.toggleCardSelect(v);
                return;
            default:
                this.frameView.refreshCardImage(v);
                return;
        }
    }
}
