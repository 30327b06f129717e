/*
 * Defers adding a prepared image view to a GroupAttackCardView until this runnable is run, which
 * can be later than the moment it was built.
 */
package com.callevex.galaxy.card.game.customview;

import android.widget.ImageView;

class AddImageViewRunnable implements Runnable {
    final GroupAttackCardView parentView;
    final ImageView imageView;

    AddImageViewRunnable(GroupAttackCardView parentView, ImageView imageView) {
        this.parentView = parentView;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        parentView.addView(imageView);
    }
}
