/*
 * Orders gifts by getPrice in ascending order, boxing both values as Long and using compareTo;
 * equal prices return 0 and keep their relative order under Collections.sort.
 */
package com.callevex.galaxy.card.game.gift;

import com.callevex.galaxy.card.game.response.gift.Gift;

import java.util.Comparator;

class GiftPriceComparator implements Comparator<Gift> {
    private final GiftListFragment fragment;

    GiftPriceComparator(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Gift lhs, Gift rhs) {
        return comparePrice(lhs, rhs);
    }

    public int comparePrice(Gift lhs, Gift rhs) {
        return Long.valueOf(lhs.getPrice()).compareTo(Long.valueOf(rhs.getPrice()));
    }
}
