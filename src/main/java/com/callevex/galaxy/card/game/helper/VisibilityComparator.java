/*
 * Orders game types so that visible ones come before hidden ones.
 */
package com.callevex.galaxy.card.game.helper;

import com.callevex.galaxy.card.game.model.GameType;

import java.util.Comparator;

class VisibilityComparator implements Comparator<GameType> {

    @Override
    public int compare(GameType lhs, GameType rhs) {
        return compareVisibility(lhs, rhs);
    }

    // visible games are sorted first
    public int compareVisibility(GameType lhs, GameType rhs) {
        // Comparing rhs to lhs reverses Boolean order: lhs visible and rhs hidden gives
        // false.compareTo(true), which is negative, so lhs sorts first.
        return ((Boolean) rhs.isVisibility()).compareTo(lhs.isVisibility());
    }

}
