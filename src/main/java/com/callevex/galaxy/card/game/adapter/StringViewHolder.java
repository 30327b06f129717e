/*
 * Keeps the row's name text view between getView calls.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.TextView;

class StringViewHolder {
    TextView nameText;
}
