/*
 * Gson model of one uid with a cash amount, read only through getters. Both are longs and stay 0
 * when a key is missing.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One player's cash at the end of a hand (key "CashList").
 */
public class CashList {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("cash")
    private long cash;

    public long getUid() {
        return uid;
    }

    public long getCash() {
        return cash;
    }
}
