/*
 * Keeps one row's dot image and its frame between getView calls.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

class DotViewHolder {
    ImageView dotImage;
    FrameLayout historyLayout;
}
