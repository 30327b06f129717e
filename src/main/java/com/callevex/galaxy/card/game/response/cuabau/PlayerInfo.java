/*
 * Maps one player entry, with uid, an outGame flag and two int values that Gson reads from keys
 * "30" and "8". get30 and get8 are named after the keys.
 */
package com.callevex.galaxy.card.game.response.cuabau;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerInfo {
    @Expose @SerializedName("uid")
    private int uid;

    /**
     * Stays false when the key is absent.
     */
    @Expose @SerializedName("outGame")
    private boolean outGame;

    @Expose @SerializedName("30")
    private int bet30;

    @Expose @SerializedName("8")
    private int bet8;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public void setOutGame(boolean outGame) {
        this.outGame = outGame;
    }

    public int get30() {
        return bet30;
    }

    public void set30(int bet30) {
        this.bet30 = bet30;
    }

    public int get8() {
        return bet8;
    }

    public void set8(int bet8) {
        this.bet8 = bet8;
    }
}
