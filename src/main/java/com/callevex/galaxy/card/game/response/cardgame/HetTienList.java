/*
 * Holds a single uid from the server's JSON, keyed by the field name.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;

public class HetTienList {
	
	@Expose
	private long uid;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}
}
