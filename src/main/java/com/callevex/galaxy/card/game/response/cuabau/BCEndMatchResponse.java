/*
 * Gson model of a round's result: the dice as one string from key "11", the dealer id, win and
 * lost totals, and a PlayerInfo list from key "33".
 */
package com.callevex.galaxy.card.game.response.cuabau;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The Bầu Cua result (mid 1114): the three dice and each player's money.
 */
public class BCEndMatchResponse {
    @Expose
    @SerializedName("11")
    private String dice;
    @Expose
    @SerializedName("dealerId")
    private long dealerId;
    @Expose
    @SerializedName("winMoney")
    private long winMoney;
    @Expose
    @SerializedName("lostMoney")
    private long lostMoney;
    /**
     * Starts empty, so a reply without key "33" gives an empty list instead of null.
     */
    @Expose
    @SerializedName("33")
    private List<PlayerInfo> players = new ArrayList<>();

    /**
     * The getter is named after the key rather than the field, and returns the raw string
     * unparsed.
     */
    public String get11() {
        return dice;
    }

    public long getDealerId() {
        return dealerId;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public long getLostMoney() {
        return lostMoney;
    }

    public List<PlayerInfo> getPlayers() {
        return players;
    }
}
