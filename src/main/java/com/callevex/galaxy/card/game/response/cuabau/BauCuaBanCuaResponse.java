/*
 * Maps a game message that Gson reads from numeric keys "1", "8" and "30" and named keys type,
 * msg, matchId, uid, code and mid. Every number is a long. The accessors follow the key names, for
 * example get30 for key "30". Absent numeric keys stay 0 and an absent msg stays null.
 */
package com.callevex.galaxy.card.game.response.cuabau;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BauCuaBanCuaResponse {


    /**
     * bet1, bet8 and bet30 have the same naming scheme as BCEndCallResponse, but they are long, so
     * larger values parse here.
     */
    @Expose @SerializedName("1")
    private long bet1;

    @Expose @SerializedName("type")
    private long type;

    @Expose @SerializedName("8")
    private long bet8;

    @Expose @SerializedName("msg")
    private String msg;

    @Expose @SerializedName("30")
    private long bet30;

    @Expose @SerializedName("matchId")
    private long matchId;

    @Expose @SerializedName("uid")
    private long uid;


    @Expose @SerializedName("code")
    private long code;

    @Expose @SerializedName("mid")
    private long mid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * get1, get30 and get8 return the values read from keys "1", "30" and "8".
     */
    public long get1() {
        return bet1;
    }

    public void set1(long bet1) {
        this.bet1 = bet1;
    }

    public long get30() {
        return bet30;
    }

    public void set30(long bet30) {
        this.bet30 = bet30;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long get8() {
        return bet8;
    }

    public void set8(long bet8) {
        this.bet8 = bet8;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
