/*
 * Gson model of a dealer change: each listed player's uid and card, plus the owner id and dealer
 * id. The list starts empty, so a reply without playerList still gives a list, and missing ids
 * stay 0.
 */
package com.callevex.galaxy.card.game.response.bacay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The new Ba Cây dealer (mid 2002), with the cards that chose them.
 */
public class BacayChangeDealerResponse {
    @Expose
    @SerializedName("playerList")
    private List<BacayPlayer> playerList = new ArrayList<>();
    @Expose
    @SerializedName("ownerId")
    private long ownerId;
    @Expose
    @SerializedName("dealerId")
    private long dealerId;

    public List<BacayPlayer> getPlayerList() {
        return playerList;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public long getDealerId() {
        return dealerId;
    }
}
