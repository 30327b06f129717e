package com.callevex.galaxy.card.game.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the held view from the held group when run; removeViewLater posts it to defer removal to
 * the looper.
 */
final class RemoveViewRunnable implements Runnable {
    final ViewGroup group;
    final View view;

    RemoveViewRunnable(ViewGroup viewGroup, View view) {
        this.group = viewGroup;
        this.view = view;
    }

    @Override
    public void run() {
        group.removeView(view);
    }
}
