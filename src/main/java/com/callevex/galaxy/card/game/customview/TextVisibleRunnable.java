/*
 * Makes visible the text view held by the TextShowListener that posted this runnable.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;

class TextVisibleRunnable implements Runnable {
    final TextShowListener parentListener;

    TextVisibleRunnable(TextShowListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        parentListener.textView.setVisibility(View.VISIBLE);
    }
}
