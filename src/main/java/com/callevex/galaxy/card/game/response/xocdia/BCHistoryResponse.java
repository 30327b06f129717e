/*
 * Holds a list of _83 entries read by Gson under key "83", and passes it as a Parcelable.
 * writeTypedList and createTypedArrayList carry the list through a Parcel, each entry written and
 * rebuilt through _83's own Parcelable code.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The past Bầu Cua results (mid 1144), handed to the history dialog.
 */
public class BCHistoryResponse implements Parcelable {
    @Expose
    @SerializedName("83")
    private List<_83> history = new ArrayList<>();

    protected BCHistoryResponse(Parcel in) {
        // createTypedArrayList uses _83.CREATOR for each entry, pairing with writeTypedList below.
        // The list it returns replaces the initial empty one.
        history = in.createTypedArrayList(_83.CREATOR);
    }

    /**
     * The getter is named after the JSON key, not the field.
     */
    public List<_83> get83() {
        return history;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(history);
    }

    public static final Creator<BCHistoryResponse> CREATOR = new Creator<BCHistoryResponse>() {
        @Override
        public BCHistoryResponse createFromParcel(Parcel in) {
            return new BCHistoryResponse(in);
        }

        @Override
        public BCHistoryResponse[] newArray(int size) {
            return new BCHistoryResponse[size];
        }
    };
}
