/*
 * Holds three numbers for one pot: a stake, a payout and the pot (piece). Gson fills them, code
 * can change them through the numbered setters, and the object can be passed as a Parcelable.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model whose fields bind to numeric JSON keys "5", "6" and "7"; the getters and setters are
 * named after those keys, not after the fields.
 */
public class XocDiaStakeInfo implements Parcelable {

	@Expose
	@SerializedName("5")
	private long stake;

	@Expose
	@SerializedName("6")
	private long payout;

	@Expose
	@SerializedName("7")
	private long piece;

	/**
	 * The empty constructor leaves all three values at 0.
	 */
	public XocDiaStakeInfo() {
		// empty
	}

	/**
	 * Fields are read back in the exact order writeToParcel writes them: stake, payout, then
	 * piece. Reordering either side silently swaps values.
	 */
	protected XocDiaStakeInfo(Parcel in) {
		stake = in.readLong();
		payout = in.readLong();
		piece = in.readLong();
	}

	public long get5() {
		return stake;
	}

	public void set5(long stake) {
		this.stake = stake;
	}

	public long get6() {
		return payout;
	}

	public void set6(long payout) {
		this.payout = payout;
	}

	public long get7() {
		return piece;
	}

	public void set7(long piece) {
		this.piece = piece;
	}

	/**
	 * It returns 0 because the object holds only longs and no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor.
		dest.writeLong(stake);
		dest.writeLong(payout);
		dest.writeLong(piece);
	}

	/**
	 * Android rebuilds the object through this factory. createFromParcel goes through the
	 * protected constructor, and newArray lets a typed array of this class be unparceled.
	 */
	public static final Creator<XocDiaStakeInfo> CREATOR = new Creator<XocDiaStakeInfo>() {
		@Override
		public XocDiaStakeInfo createFromParcel(Parcel in) {
			return new XocDiaStakeInfo(in);
		}

		@Override
		public XocDiaStakeInfo[] newArray(int size) {
			return new XocDiaStakeInfo[size];
		}
	};
}
