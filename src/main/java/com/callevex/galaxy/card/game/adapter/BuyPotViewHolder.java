/*
 * Holds the four views of one pot row, looked up once by BuyPotAdapter and kept as the row's tag.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callevex.galaxy.card.game.customview.TextView;

class BuyPotViewHolder {

    LinearLayout rootLayout;

    TextView playerName;

    TextView money;

    ImageView typeIcon;
}
