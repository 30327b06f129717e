/*
 * Holds the three views of one row; FoundPlayerListAdapter fills it once per inflated row and
 * reads it back from the row tag.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.CircleImageNetworkView;
import com.callevex.galaxy.card.game.customview.TextView;

/**
 * Caches the views of one player row in FoundPlayerListAdapter.
 */
class FoundPlayerViewHolder {

    TextView userName;

    TextView level;

    CircleImageNetworkView avatar;
}
