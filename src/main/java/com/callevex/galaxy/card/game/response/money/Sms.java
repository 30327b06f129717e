/*
 * Carries an SMS number and two text templates that Gson fills, and passes them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the three strings in
 * the same order, and Android rebuilds the object through CREATOR.
 */
package com.callevex.galaxy.card.game.response.money;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The SMS of a top-up rate: the number and the two texts.
 */
public class Sms implements Parcelable {
    @Expose
    @SerializedName("number")
    private String number;
    @Expose
    @SerializedName("syntax1")
    private String syntax1;
    @Expose
    @SerializedName("syntax2")
    private String syntax2;

    /**
     * The empty constructor gives a Sms with all three strings null.
     */
    public Sms() {
    }

    /**
     * The read order must match writeToParcel: number, syntax1, syntax2. All three are strings, so
     * swapping two of these lines would swap the values silently and raise no error.
     */
    protected Sms(Parcel in) {
        number = in.readString();
        syntax1 = in.readString();
        syntax2 = in.readString();
    }

    public String getNumber() {
        return number;
    }

    public String getSyntax1() {
        return syntax1;
    }

    public String getSyntax2() {
        return syntax2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeString(syntax1);
        dest.writeString(syntax2);
    }

    public static final Creator<Sms> CREATOR = new Creator<Sms>() {
        @Override
        public Sms createFromParcel(Parcel in) {
            return new Sms(in);
        }

        @Override
        public Sms[] newArray(int size) {
            return new Sms[size];
        }
    };
}
