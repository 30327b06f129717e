/*
 * Orders ranking entries by rank, lowest first, for the first display of the list.
 */
package com.callevex.galaxy.card.game.ranking;

import com.callevex.galaxy.card.game.response.ranking.UserTop;

import java.util.Comparator;

class UserRankAscComparator implements Comparator {
    final TopRankingFragment fragment;

    UserRankAscComparator(TopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object first, Object second) {
        UserTop firstUser = (UserTop) first;
        UserTop secondUser = (UserTop) second;
        return this.compareByRank(firstUser, secondUser);
    }

    public int compareByRank(UserTop first, UserTop second) {
        // Ranks are compared as Long values, so rank 2 sorts before rank 10; ties return 0 and
        // keep their incoming order under the stable Collections.sort.
        return Long.valueOf(first.getRank()).compareTo(Long.valueOf(second.getRank()));
    }
}
