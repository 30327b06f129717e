/*
 * Holds four values read from JSON keys "6", "8", "11" and "84" through Gson's
 * @Expose/@SerializedName, and can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields, and the protected constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class _83 implements Parcelable {

	@Expose
	@SerializedName("6")
	private String nickname;

	@Expose
	@SerializedName("8")
	private long balance;

	@Expose
	@SerializedName("11")
	private String avatar;

	@Expose
	@SerializedName("84")
	private long level;

	/**
	 * Reads in exactly the order writeToParcel writes (string, long, string, long). Reordering
	 * either side without the other shifts values into the wrong fields.
	 */
	protected _83(Parcel in) {
		nickname = in.readString();
		balance = in.readLong();
		avatar = in.readString();
		level = in.readLong();
	}

	public String get6() {
		return nickname;
	}

	public void set6(String nickname) {
		this.nickname = nickname;
	}

	public long get8() {
		return balance;
	}

	public void set8(long balance) {
		this.balance = balance;
	}

	public String get11() {
		return avatar;
	}

	public void set11(String avatar) {
		this.avatar = avatar;
	}

	public long get84() {
		return level;
	}

	public void set84(long level) {
		this.level = level;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickname);
		dest.writeLong(balance);
		dest.writeString(avatar);
		dest.writeLong(level);
	}

	public static final Creator<_83> CREATOR = new Creator<_83>() {
		@Override
		public _83 createFromParcel(Parcel in) {
			return new _83(in);
		}

		@Override
		public _83[] newArray(int size) {
			return new _83[size];
		}
	};
}
