/*
 * Caches the text views, avatar and unread icon of one message history row for HistoryMsgAdapter.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;

class HistoryMsgViewHolder {

    TextView userName;

    TextView content;

    TextView date;

    CircleImageNetworkView avatar;

    ImageView newsIcon;
}
