/*
 * Sorts Tygia rates by virtual amount, smallest first; equal amounts compare as 0, so a stable
 * sort such as Collections.sort keeps their order. For example, 50000, 10000, 20000 become 10000,
 * 20000, 50000.
 */
package com.callevex.galaxy.card.game.addmoney;

import com.callevex.galaxy.card.game.response.money.Tygia;

import java.util.Comparator;

/**
 * Orders rates by virtual amount, smallest first; the fragment reference is kept but not used.
 */
class SmsTygiaAmountComparator implements Comparator {
    final SmsMoneyFragment outer;

    SmsTygiaAmountComparator(SmsMoneyFragment smsMoneyFragment) {
        outer = smsMoneyFragment;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        // Raw Comparator, so any non-Tygia element throws ClassCastException.
        return compareByAmount((Tygia) obj, (Tygia) obj1);
    }

    public int compareByAmount(Tygia tygia, Tygia tygia1) {
        // Compares as longs, so large amounts cannot overflow as a subtraction would.
        return Long.valueOf(tygia.getVirtualAmt()).compareTo(Long.valueOf(tygia1.getVirtualAmt()));
    }
}
