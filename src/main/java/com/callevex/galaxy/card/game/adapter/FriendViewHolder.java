/*
 * Caches the labels, avatar and two action buttons of one friend row for FriendListAdapter.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;

class FriendViewHolder {

    TextView userName;

    TextView coins;

    TextView level;

    CircleImageNetworkView avatar;

    TextView chatButton;

    TextView unFriendButton;
}
