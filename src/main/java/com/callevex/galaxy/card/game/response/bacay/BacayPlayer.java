/*
 * Gson model pairing a player uid with one card id. Both are primitives, so absent keys leave them
 * at 0.
 */
package com.callevex.galaxy.card.game.response.bacay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player's card in the Ba Cây dealer draw.
 */
public class BacayPlayer {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("card")
    private int card;

    public long getUid() {
        return uid;
    }

    public int getCard() {
        return card;
    }
}
