/*
 * Holds one deal reply: the match id, the round number, the cards as one string and the seat
 * order. Gson fills it, and there are no setters.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The Xì Tố deal (mid 1112).
 */
public class XitoPokerResponse {
    @Expose
    @SerializedName("matchId")
    private long matchId;
    @Expose
    @SerializedName("matchNum")
    private int matchNum;
    @Expose
    @SerializedName("11")
    private String cards;
    /**
     * The list starts empty, so a reply without "order" still yields a list.
     */
    @Expose
    @SerializedName("order")
    private List<Order> order = new ArrayList<>();

    public long getMatchId() {
        return matchId;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public String getCards() {
        return cards;
    }

    public List<Order> getOrder() {
        return order;
    }
}
