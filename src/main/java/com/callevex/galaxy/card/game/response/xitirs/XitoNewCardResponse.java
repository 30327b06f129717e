/*
 * Holds one new-card reply that Gson fills: a PlayerList per player, the pot, the bet limits, a
 * new-round flag and the id of the next player. There are no setters.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A new card for each player in a Xì Tố round (mid 1104 with "33").
 */
public class XitoNewCardResponse {
    /**
     * Each PlayerList gives one player's uid and card. The list stays empty when "33" is absent.
     */
    @Expose
    @SerializedName("33")
    private List<PlayerList> playerList = new ArrayList<>();
    @Expose
    @SerializedName("22")
    private long potMoney;
    @Expose
    @SerializedName("28")
    private long minBet;
    @Expose
    @SerializedName("29")
    private long maxBet;
    /**
     * This flag comes under key "14", and its getter is named isIsNewRound.
     */
    @Expose
    @SerializedName("14")
    private boolean isNewRound;
    @Expose
    @SerializedName("nextID")
    private long nextID;

    public List<PlayerList> getPlayerList() {
        return playerList;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public long getMinBet() {
        return minBet;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public boolean isIsNewRound() {
        return isNewRound;
    }

    public long getNextID() {
        return nextID;
    }
}
