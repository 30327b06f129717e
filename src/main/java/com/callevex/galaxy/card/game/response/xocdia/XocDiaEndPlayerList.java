/*
 * Holds one player's end result as Gson reads it: uid, whether the player left, the cash under
 * "30", and a MatchResult per pot.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.callevex.galaxy.card.game.response.xocdia.owner.MatchResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A player's result in a dice round: per pot won, cash after.
 */
public class XocDiaEndPlayerList {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("outGame")
    private boolean outGame;
    @Expose
    @SerializedName("30")
    private long cash;
    /**
     * This list uses key "9", the same key XocDiaCallResponse uses for its MatchResult list,
     * though the field here is named potMoney. It stays empty when the key is absent.
     */
    @Expose
    @SerializedName("9")
    private List<MatchResult> potMoney = new ArrayList<>();

    public long getUid() {
        return uid;
    }

    public boolean isOutGame() {
        return outGame;
    }

    public long getCash() {
        return cash;
    }

    public List<MatchResult> getPotMoney() {
        return potMoney;
    }
}
