/*
 * Immutable Parcelable chat entry made of a sender name and a data string. Because both fields are
 * final, the parcel constructor assigns them directly, and both directions use the order sender,
 * then data.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat line: who sent it and what (a text or an emoticon tag).
 */
public class ChatItem implements Parcelable {
    private final String userName;
    private final String data;

    public ChatItem(String userName, String data) {
        this.userName = userName;
        this.data = data;
    }

    /**
     * Must read userName before data to match writeToParcel; swapping either side silently swaps
     * the two strings.
     */
    protected ChatItem(Parcel in) {
        userName = in.readString();
        data = in.readString();
    }

    public String getUserName() {
        return userName;
    }

    public String getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(data);
    }

    public static final Creator<ChatItem> CREATOR = new Creator<ChatItem>() {
        @Override
        public ChatItem createFromParcel(Parcel in) {
            return new ChatItem(in);
        }

        @Override
        public ChatItem[] newArray(int size) {
            return new ChatItem[size];
        }
    };
}
