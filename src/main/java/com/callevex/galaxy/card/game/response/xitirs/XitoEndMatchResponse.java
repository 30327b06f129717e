/*
 * Decoded end-of-match reply for the xitirs game. It carries the result message, the pot, the
 * match and new owner IDs, and one XitoEndPlayer for each player listed under key 33.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class XitoEndMatchResponse {
    @Expose
    private long code;
    @Expose
    private String msg;
    /**
     * Initialized to an empty list, so a reply without key 33 gives no players rather than null.
     */
    @SerializedName("33")
    @Expose
    private List<XitoEndPlayer> playerList = new ArrayList<>();
    @Expose
    private long matchId;
    /**
     * potMoney uses key 22, the same key as the pot in the other xitirs responses.
     */
    @SerializedName("22")
    @Expose
    private long potMoney;
    @Expose
    private long mid;
    @Expose
    private long newOwner;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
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

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public List<XitoEndPlayer> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<XitoEndPlayer> playerList) {
        this.playerList = playerList;
    }

    public long getNewOwner() {
        return newOwner;
    }

    public void setNewOwner(long newOwner) {
        this.newOwner = newOwner;
    }
}
