/*
 * Holds a single id read by Gson. LiengPokerResponse and XitoPokerResponse each keep a list of
 * these under "order".
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A seat in the order of a deal.
 */
public class Order {
    @Expose
    @SerializedName("id")
    private long id;

    public long getId() {
        return id;
    }
}
