/*
 * Immutable pair of a card id and an int array location. The array itself is stored and returned,
 * so every holder shares the same array.
 */
package com.callevex.galaxy.card.game.model;

/**
 * A card the user selected in the hand, with the screen location it was raised at.
 */
public class CardSelect {
    private final int card;
    private final int[] location;

    public CardSelect(int card, int[] location) {
        this.card = card;
        this.location = location;
    }

    public int getCard() {
        return card;
    }

    public int[] getLocation() {
        return location;
    }
}
