package com.callevex.galaxy.card.game.response.xocdia.owner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "9" list in XocDiaCallResponse. It reuses keys "8" and "7" with the same
 * meaning as the parent's money and piece.
 */
public class MatchResult {

	@Expose
	@SerializedName("8")
	private long money;

	@Expose
	@SerializedName("7")
	private long piece;

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getPiece() {
		return piece;
	}

	public void setPiece(long piece) {
		this.piece = piece;
	}
}
