/*
 * Wraps one int card id as a Parcelable, so card lists can travel inside Player and CardDown as
 * typed parcel lists.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card by its id: 1 to 52 (icon_c_&lt;id&gt;), or -1 for a card shown face down.
 */
public class Card implements Parcelable {
    private int card;

    public Card(int card) {
        this.card = card;
    }

    /**
     * Reads the single int that writeToParcel writes. No range check is made, so any int, -1
     * included, round-trips unchanged.
     */
    protected Card(Parcel in) {
        card = in.readInt();
    }

    public int getCard() {
        return card;
    }

    public void setCard(int card) {
        this.card = card;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(card);
    }

    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };
}
