/*
 * Holds one top-up rate that Gson fills, including a nested Sms, and sends it between Android
 * components as a Parcelable. Unlike most of the response models, this one has setters, so a rate
 * can also be built or changed in code. writeToParcel and the Parcel constructor move id, name,
 * money and virtualAmt first and the nested Sms last, in matching order.
 */
package com.callevex.galaxy.card.game.response.money;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A top-up rate: the amount paid and the chips it gives.
 */
public class Tygia implements Parcelable {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("money")
    private long money;
    @Expose
    @SerializedName("virtualAmt")
    private long virtualAmt;
    /**
     * The nested object under "sms" is a Sms, which is itself Parcelable, so it can be written
     * inside this one.
     */
    @Expose
    @SerializedName("sms")
    private Sms sms;

    public Tygia() {
    }

    /**
     * This reads the fields in writeToParcel's order. The Sms class loader lets readParcelable
     * find Sms.CREATOR when it rebuilds the nested object.
     */
    protected Tygia(Parcel in) {
        id = in.readLong();
        name = in.readString();
        money = in.readLong();
        virtualAmt = in.readLong();
        sms = in.readParcelable(Sms.class.getClassLoader());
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

    public long getVirtualAmt() {
        return virtualAmt;
    }

    public void setVirtualAmt(long virtualAmt) {
        this.virtualAmt = virtualAmt;
    }

    public Sms getSms() {
        return sms;
    }

    public void setSms(Sms sms) {
        this.sms = sms;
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
        dest.writeLong(virtualAmt);
        // The nested Sms is written as its own Parcelable. A null sms is written as a null marker
        // and reads back as null.
        dest.writeParcelable(sms, flags);
    }

    public static final Creator<Tygia> CREATOR = new Creator<Tygia>() {
        @Override
        public Tygia createFromParcel(Parcel in) {
            return new Tygia(in);
        }

        @Override
        public Tygia[] newArray(int size) {
            return new Tygia[size];
        }
    };
}
