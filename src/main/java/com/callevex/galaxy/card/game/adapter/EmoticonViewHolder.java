/*
 * Keeps the image view of one EmoticonAdapter cell.
 */
package com.callevex.galaxy.card.game.adapter;

import android.widget.ImageView;

class EmoticonViewHolder {

    ImageView emoticon;
}
