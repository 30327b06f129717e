/*
 * Orders ranking entries by ascending rank when updateTop refreshes the list.
 */
package com.callevex.galaxy.card.game.ranking;

import com.callevex.galaxy.card.game.response.ranking.UserTop;

import java.util.Comparator;

class UserRankSortComparator implements Comparator {
    final TopRankingFragment fragment;

    UserRankSortComparator(TopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        // This is a raw Comparator, so any element that is not a UserTop fails here with
        // ClassCastException.
        UserTop firstUser = (UserTop) first;
        UserTop secondUser = (UserTop) second;
        return this.compareByRank(firstUser, secondUser);
    }

    public int compareByRank(UserTop first, UserTop second) {
        // Example: ranks 3, 1, 2 sort to 1, 2, 3.
        return Long.valueOf(first.getRank()).compareTo(Long.valueOf(second.getRank()));
    }
}
