/*
 * Holds one history row's views: the row number, eight bet values, three result icons and the
 * total money text.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.TextView;

class XocDiaViewHolder {
    TextView sttText;
    TextView caText;
    TextView cuaText;
    TextView gaText;
    TextView huouText;
    TextView tomText;
    TextView bauText;
    TextView x2Text;
    TextView x3Text;

    ImageView resultImage1;
    ImageView resultImage2;
    ImageView resultImage3;

    TextView totalMoneyText;
}
