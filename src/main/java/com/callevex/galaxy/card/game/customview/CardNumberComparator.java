/*
 * Orders Card objects in ascending order of getCard's value, the same key CardIdComparator uses.
 * The stored frame view takes no part in the comparison.
 */
package com.callevex.galaxy.card.game.customview;

import com.callevex.galaxy.card.game.model.Card;

import java.util.Comparator;

class CardNumberComparator implements Comparator {
    final GroupFrameCardView frameView;

    CardNumberComparator(GroupFrameCardView frameView) {
        this.frameView = frameView;
    }

    @Override
    public int compare(Object o, Object o2) {
        return this.compareByCard((Card) o, (Card) o2);
    }

    public int compareByCard(Card card1, Card card2) {
        return (Integer.valueOf(card1.getCard())).compareTo(Integer.valueOf(card2.getCard()));
    }
}
