/*
 * Holds one uid and the cash under key "30", as Gson reads them. There are no setters.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player's cash after the dealer cancelled a pot.
 */
public class TableValue {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("30")
    private long cash;

    public long getUid() {
        return uid;
    }

    public long getCash() {
        return cash;
    }
}
