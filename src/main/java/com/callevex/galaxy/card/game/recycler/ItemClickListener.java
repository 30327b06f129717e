/*
 * Callback for taps and long presses on a list item, given its view and adapter position.
 */
package com.callevex.galaxy.card.game.recycler;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
