/*
 * Orders Tygia entries by getVirtualAmt in ascending order, boxing both values as Long and using
 * compareTo, so 100 comes before 500 and equal amounts return 0.
 */
package com.callevex.galaxy.card.game.addmoney;

import com.callevex.galaxy.card.game.response.money.Tygia;

import java.util.Comparator;

class TygiaAmountComparator implements Comparator<Tygia> {
    private final CardMoneyFragment fragment;

    TygiaAmountComparator(CardMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Tygia lhs, Tygia rhs) {
        return compareVirtualAmount(lhs, rhs);
    }

    public int compareVirtualAmount(Tygia lhs, Tygia rhs) {
        return Long.valueOf(lhs.getVirtualAmt()).compareTo(Long.valueOf(rhs.getVirtualAmt()));
    }
}
