/*
 * Passes item taps from the gift grid to GiftListFragment.exchangeGift with the tapped position; a
 * long press only logs that position under the tag data.
 */
package com.callevex.galaxy.card.game.gift;

import android.util.Log;
import android.view.View;

import com.callevex.galaxy.card.game.recycler.ItemClickListener;

class GiftItemListener implements ItemClickListener {
    private final GiftListFragment fragment;

    GiftItemListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        fragment.exchangeGift(position);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Log.e("data", "Position " + position);
    }
}
