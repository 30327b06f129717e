/*
 * Groups the avatar, name, coins, status and level views of one user row.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;

class UserRowHolder{
	CircleImageNetworkView avatarView;
	TextView nameText;
	TextView coinsText;
	TextView statusText;
    TextView levelText;
}
