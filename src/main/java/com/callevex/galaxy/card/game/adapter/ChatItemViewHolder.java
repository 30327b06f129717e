/*
 * Caches the sender, text and emoticon views of one chat row for ChatItemAdapter.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;

class ChatItemViewHolder {

    TextView userName;

    TextView content;

    ImageView emoticon;
}
