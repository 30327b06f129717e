package com.callevex.galaxy.card.game.response.xocdia.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "10" list in XDBangCuocResponse. Note that piece is key "7" and potall is key
 * "6".
 */
public class PotMoneyPlayer {

	@Expose
	@SerializedName("7")
	private long piece;

	@Expose
	@SerializedName("6")
	private long potall;

	public long getPiece() {
		return piece;
	}

	public void setPiece(long piece) {
		this.piece = piece;
	}

	public long getPotall() {
		return potall;
	}

	public void setPotall(long potall) {
		this.potall = potall;
	}
}
