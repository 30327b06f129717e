/*
 * Pairs a uid with a number read from key "18" into sttToi; lists of it appear under key "19" in
 * both the turn reply and the end-of-match reply.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ToiList {
	
	@Expose
	@SerializedName("18")
	private long sttToi;
	
	@Expose
	private long uid;

	public long getSttToi() {
		return sttToi;
	}

	public void setSttToi(long sttToi) {
		this.sttToi = sttToi;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
