/*
 * Holds one stored message that Gson fills and that travels as a Parcelable. Its id, sender, text,
 * date text and avatar are fixed once read. Only the read flag can change, through setRead, and
 * writeToParcel carries the current flag, so a message marked read locally stays marked when it is
 * passed on. The Parcel constructor mirrors writeToParcel field for field.
 */
package com.callevex.galaxy.card.game.response.smshistory;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A private message kept for the user (mid 1504); read is 1 once it has been read.
 */
public class HistoryMsg implements Parcelable {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("sender")
    private String sender;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * The date is kept as the text the server sent. Nothing here parses it.
     */
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    /**
     * The flag is an int, not a boolean, so any value the server sends is kept as it is.
     */
    @Expose
    @SerializedName("read")
    private int read;

    public HistoryMsg() {
    }

    /**
     * The read order mirrors writeToParcel: id, sender, msg, date, avatar, then read. The four
     * strings sit next to each other, so a swap among them would go unnoticed at run time.
     */
    protected HistoryMsg(Parcel in) {
        id = in.readLong();
        sender = in.readString();
        msg = in.readString();
        date = in.readString();
        avatar = in.readString();
        read = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getSender() {
        return sender;
    }

    public String getMsg() {
        return msg;
    }

    public String getDate() {
        return date;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getRead() {
        return read;
    }

    /**
     * This is the only setter, and it changes nothing but the local object.
     */
    public void setRead(int read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(sender);
        dest.writeString(msg);
        dest.writeString(date);
        dest.writeString(avatar);
        dest.writeInt(read);
    }

    public static final Creator<HistoryMsg> CREATOR = new Creator<HistoryMsg>() {
        @Override
        public HistoryMsg createFromParcel(Parcel in) {
            return new HistoryMsg(in);
        }

        @Override
        public HistoryMsg[] newArray(int size) {
            return new HistoryMsg[size];
        }
    };
}
