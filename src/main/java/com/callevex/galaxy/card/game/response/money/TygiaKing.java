/*
 * Extends Tygia with an iconSms value and makes it Parcelable so it can pass between Android
 * components. In the parcel, the Tygia part comes first and iconSms last.
 */
package com.callevex.galaxy.card.game.response.money;

import android.os.Parcel;
import android.os.Parcelable;

public class TygiaKing extends Tygia implements Parcelable {

    private int iconSms;

    public TygiaKing() {
    }

    public int getIconSms() {
        return iconSms;
    }

    public void setIconSms(int iconSms) {
        this.iconSms = iconSms;
    }

    public static final Creator<TygiaKing> CREATOR = new Creator<TygiaKing>() {
        @Override
        public TygiaKing createFromParcel(Parcel in) {
            return new TygiaKing(in);
        }

        @Override
        public TygiaKing[] newArray(int size) {
            return new TygiaKing[size];
        }
    };

    public TygiaKing(Parcel in) {
        super(in);
        // Must be read after super(in) to match the order in writeToParcel. Swapping the order on
        // either side would misread the stream.
        iconSms = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(iconSms);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies five Tygia values into this object but leaves iconSms unchanged, so set it
     * separately.
     */
    public void setData(Tygia tygia) {
        setMoney(tygia.getMoney());
        setId(tygia.getId());
        setName(tygia.getName());
        setSms(tygia.getSms());
        setVirtualAmt(tygia.getVirtualAmt());
    }
}
