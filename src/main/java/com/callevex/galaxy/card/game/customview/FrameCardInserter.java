/*
 * Inserts the held image view into the frame view at a fixed child position when run. ViewGroup
 * treats a negative index as appending at the end.
 */
package com.callevex.galaxy.card.game.customview;

import android.widget.ImageView;

class FrameCardInserter implements Runnable {
    final GroupFrameCardView frameView;
    final ImageView imageView;
    final int index;

    FrameCardInserter(GroupFrameCardView view, ImageView imageView, int index) {
        this.frameView = view;
        this.imageView = imageView;
        this.index = index;
    }

    @Override
    public void run() {
        this.frameView.addView(this.imageView, this.index);
    }
}
