/*
 * Holds one player's entry from a new-card reply. Gson fills the uid, a card number, a cards type
 * and a focus-cards string, and nothing here changes them.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player's new card in a Xì Tố betting round (key "33").
 */
public class PlayerList {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("card")
    private int card;
    /**
     * cardsType and focusCards arrive under the numeric keys "31" and "32".
     */
    @Expose
    @SerializedName("31")
    private int cardsType;
    @Expose
    @SerializedName("32")
    private String focusCards;

    public long getUid() {
        return uid;
    }

    public int getCard() {
        return card;
    }

    public int getCardsType() {
        return cardsType;
    }

    public String getFocusCards() {
        return focusCards;
    }
}
