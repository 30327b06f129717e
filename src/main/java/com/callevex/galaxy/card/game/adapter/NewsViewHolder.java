/*
 * Keeps one news row's title and date views between getView calls.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.TextView;

class NewsViewHolder {
    TextView titleText;
    TextView contentText;
}
