/*
 * Holds a decoded message-history reply and can also be written to an Android Parcel, so the same
 * list, code and mid can travel between components after JSON decoding.
 */
package com.callevex.galaxy.card.game.response.smshistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HistoryMsgResponse implements Parcelable {
    @Expose
    private List<HistoryMsg> list = new ArrayList<>();
    @Expose
    private long code;
    @Expose
    private long mid;

    /**
     * Reads in the same order writeToParcel writes: the typed list, then code, then mid. A null
     * list written to the parcel comes back as null, not as an empty list.
     */
    protected HistoryMsgResponse(Parcel in) {
        list = in.createTypedArrayList(HistoryMsg.CREATOR);
        code = in.readLong();
        mid = in.readLong();
    }

    public static final Creator<HistoryMsgResponse> CREATOR = new Creator<HistoryMsgResponse>() {
        @Override
        public HistoryMsgResponse createFromParcel(Parcel in) {
            return new HistoryMsgResponse(in);
        }

        @Override
        public HistoryMsgResponse[] newArray(int size) {
            return new HistoryMsgResponse[size];
        }
    };

    /**
     * The getter is named getHistoryMsg, but the JSON key is still list, because Gson maps by
     * field name.
     */
    public List<HistoryMsg> getHistoryMsg() {
        return list;
    }

    public void setHistoryMsg(List<HistoryMsg> list) {
        this.list = list;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(list);
        parcel.writeLong(code);
        parcel.writeLong(mid);
    }
}
