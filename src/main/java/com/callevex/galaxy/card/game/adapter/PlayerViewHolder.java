/*
 * Keeps the row's PlayerView between getView calls to avoid lookups.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.PlayerView;

class PlayerViewHolder {
    PlayerView playerView;
}
