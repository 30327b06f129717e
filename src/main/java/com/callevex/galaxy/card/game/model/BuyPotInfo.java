/*
 * Parcelable holder for a pot offer: an id and name, an amount, the pot's type and a message. The
 * no-argument constructor leaves every field at zero or null until the setters run. msg has a
 * setter but no getter, so it is read back only through a parcel.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bầu Cua face the dealer put up for sale, and who bought it (id -1 while unsold).
 */
public class BuyPotInfo implements Parcelable {
    private long id;
    private String name;
    private long money;
    private int typePot;
    private String msg;

    public BuyPotInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (long, string, long, int,
     * string). Changing one side without the other shifts every later value.
     */
    protected BuyPotInfo(Parcel in) {
        id = in.readLong();
        name = in.readString();
        money = in.readLong();
        typePot = in.readInt();
        msg = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public int getTypePot() {
        return typePot;
    }

    public void setTypePot(int typePot) {
        this.typePot = typePot;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeLong(money);
        dest.writeInt(typePot);
        dest.writeString(msg);
    }

    /**
     * Android looks this field up by name to rebuild the object from a parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<BuyPotInfo> CREATOR = new Creator<BuyPotInfo>() {
        @Override
        public BuyPotInfo createFromParcel(Parcel in) {
            return new BuyPotInfo(in);
        }

        @Override
        public BuyPotInfo[] newArray(int size) {
            return new BuyPotInfo[size];
        }
    };
}
