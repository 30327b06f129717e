/*
 * Holds one chip on a pot, and travels between Android components as a Parcelable. The public
 * constructor fills every field except money, which stays 0 until setMoney is called. Only
 * location and money can change after construction. writeToParcel and the Parcel constructor move
 * uid, chip, piece, location, money and typeLarge in the same order, so a parceled chip keeps a
 * money value set before writing.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chip on a pot of a dice game: whose it is, its value (chip 1 to 4), the pot (piece), the money
 * it carries, where it lies on the screen and whether it is drawn large.
 */
public class ChipInfo implements Parcelable {
    private long uid;
    private int chip;
    private int piece;
    /**
     * This keeps the array it is given, not a copy, so a later change to the caller's array moves
     * this chip as well.
     */
    private int[] location;
    /**
     * money is 0 after the public constructor.
     */
    private long money;
    private int typeLarge;

    /**
     * The fifth and sixth values are given as 0 by every caller and are not kept.
     */
    public ChipInfo(long uid, int chip, int piece, int[] location, int unusedX, int unusedY, int typeLarge) {
        this.uid = uid;
        this.chip = chip;
        this.piece = piece;
        this.location = location;
        this.typeLarge = typeLarge;
    }

    /**
     * The read order must match writeToParcel. location sits between two int fields, so a change
     * in its position would shift every value after it.
     */
    protected ChipInfo(Parcel in) {
        uid = in.readLong();
        chip = in.readInt();
        piece = in.readInt();
        // createIntArray reads back the array that writeIntArray wrote, and a null array comes
        // back as null.
        location = in.createIntArray();
        money = in.readLong();
        typeLarge = in.readInt();
    }

    public long getUid() {
        return uid;
    }

    public int getChip() {
        return chip;
    }

    public int getPiece() {
        return piece;
    }

    public int[] getLocation() {
        return location;
    }

    /**
     * This replaces the array reference. The old array is no longer tied to this chip.
     */
    public void setLocation(int[] location) {
        this.location = location;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getTypeLarge() {
        return typeLarge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeInt(chip);
        dest.writeInt(piece);
        dest.writeIntArray(location);
        dest.writeLong(money);
        dest.writeInt(typeLarge);
    }

    public static final Creator<ChipInfo> CREATOR = new Creator<ChipInfo>() {
        @Override
        public ChipInfo createFromParcel(Parcel in) {
            return new ChipInfo(in);
        }

        @Override
        public ChipInfo[] newArray(int size) {
            return new ChipInfo[size];
        }
    };
}
