/*
 * Holds the views of one ranking row, found once when the row is inflated and reused on later
 * binds.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;

class RankingViewHolder{
	ImageView rankImage;
    TextView rankingText;
	TextView userNameText;
	TextView coinsText;
	TextView levelText;
	TextView statusText;
	RoundCornerProgressBar levelBar;
	CircleImageNetworkView avatarView;
	}
