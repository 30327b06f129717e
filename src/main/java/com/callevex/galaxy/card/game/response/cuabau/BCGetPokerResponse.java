/*
 * Gson model carrying a match id as a long and a match number as an int. Both stay 0 when the
 * reply lacks them.
 */
package com.callevex.galaxy.card.game.response.cuabau;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new Bầu Cua round (mid 1112).
 */
public class BCGetPokerResponse {
    @Expose
    @SerializedName("matchId")
    private long matchId;
    @Expose
    @SerializedName("matchNum")
    private int matchNum;

    public long getMatchId() {
        return matchId;
    }

    public int getMatchNum() {
        return matchNum;
    }
}
