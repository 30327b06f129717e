/*
 * One entry of TienLenEndResponse's playerList: uid and outGame are keyed by their field names,
 * while cash comes from key "30" and is read through getCash.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerList {
	
	@Expose
	private long uid;
	
	@Expose
	private boolean outGame;
	
	@Expose
	@SerializedName("30")
	private long cash;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public boolean isOutGame() {
		return outGame;
	}

	public void setOutGame(boolean outGame) {
		this.outGame = outGame;
	}

	public long getCash() {
		return cash;
	}

	public void setCash(long cash) {
		this.cash = cash;
	}
}
