/*
 * Keeps the coin icon and text of one SpinAdapter row.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;

class SpinViewHolder {

    ImageView spinIcon;

    TextView spinText;
}
