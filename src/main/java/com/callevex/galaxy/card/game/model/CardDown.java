/*
 * Parcelable wrapper around a list of Card, written as a typed list and rebuilt with Card.CREATOR.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One group of cards played on the table.
 */
public class CardDown implements Parcelable {
    private ArrayList<Card> cards;

    public CardDown(ArrayList<Card> cards) {
        // Stores the caller's list itself, so later changes to that list show through getCards.
        this.cards = cards;
    }

    protected CardDown(Parcel in) {
        // Each entry is rebuilt with Card.CREATOR. A list written as null comes back as null, not
        // as an empty list.
        cards = in.createTypedArrayList(Card.CREATOR);
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(cards);
    }

    public static final Creator<CardDown> CREATOR = new Creator<CardDown>() {
        @Override
        public CardDown createFromParcel(Parcel in) {
            return new CardDown(in);
        }

        @Override
        public CardDown[] newArray(int size) {
            return new CardDown[size];
        }
    };
}
