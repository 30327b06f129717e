/*
 * Keeps one row's money and chip text views between getView calls.
 */
package com.callevex.galaxy.card.game.adapter;

import com.callevex.galaxy.card.game.customview.TextView;

class ChipRateViewHolder {
    TextView moneyText;
    TextView chipText;
}
