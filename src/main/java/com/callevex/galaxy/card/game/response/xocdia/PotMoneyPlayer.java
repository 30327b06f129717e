package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "10" list in XocDiaCallResponse. Note that piece is key "7", potall is key "6"
 * and pot (the user's own stake) is key "5".
 */
public class PotMoneyPlayer {

	@Expose
	@SerializedName("7")
	private long piece;

	@Expose
	@SerializedName("6")
	private long potall;

	@Expose
	@SerializedName("5")
	private long pot;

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

	public long getPot() {
		return pot;
	}
}
