/*
 * Holds one deal reply that Gson fills: the match, its bet limits, the round number, the cards as
 * a single string, the seat that moves first and the seat order. Nothing here sets a field after
 * deserialization.
 */
package com.callevex.galaxy.card.game.response.lieng;

import com.callevex.galaxy.card.game.response.xitirs.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The Liêng and Ba Cây deal (mid 1112), with the bets of the round and the first turn.
 */
public class LiengPokerResponse {
    @Expose
    @SerializedName("matchId")
    private long matchId;
    /**
     * The minimum and maximum bets come under the numeric keys "28" and "29", the same keys
     * XitoNewCardResponse uses for its bet limits.
     */
    @Expose
    @SerializedName("28")
    private long minBet;
    @Expose
    @SerializedName("29")
    private long maxBet;
    @Expose
    @SerializedName("matchNum")
    private int matchNum;
    @Expose
    @SerializedName("11")
    private String cards;
    @Expose
    @SerializedName("begin_uid")
    private long beginUid;
    /**
     * This starts as an empty list, so a reply without "order" still yields a list. Each Order
     * holds only a seat id.
     */
    @Expose
    @SerializedName("order")
    private List<Order> order = new ArrayList<>();

    public long getMatchId() {
        return matchId;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public String getCards() {
        return cards;
    }

    public long getBeginUid() {
        return beginUid;
    }

    public List<Order> getOrder() {
        return order;
    }
}
