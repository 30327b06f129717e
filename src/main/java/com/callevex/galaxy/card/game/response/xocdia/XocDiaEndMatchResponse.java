/*
 * Holds one end-of-match reply as Gson reads it: the cards as a string, the dealer, the money won
 * and lost, and a result per player.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The Xóc Đĩa result (mid 1114).
 */
public class XocDiaEndMatchResponse {
    @Expose
    @SerializedName("11")
    private String cards;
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
     * This uses key "33", as XitoNewCardResponse does, but here each entry is an
     * XocDiaEndPlayerList.
     */
    @Expose
    @SerializedName("33")
    private List<XocDiaEndPlayerList> playerList = new ArrayList<>();

    public String getCards() {
        return cards;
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

    public List<XocDiaEndPlayerList> getPlayerList() {
        return playerList;
    }
}
