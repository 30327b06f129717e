/*
 * Adds the held image view at the end of the frame view's children when run. If the view already
 * has a parent, addView throws.
 */
package com.callevex.galaxy.card.game.customview;

import android.widget.ImageView;

class FrameCardAppender implements Runnable {
    final GroupFrameCardView frameView;
    final ImageView imageView;

    FrameCardAppender(GroupFrameCardView view, ImageView imageView) {
        this.frameView = view;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        this.frameView.addView(this.imageView);
    }
}
