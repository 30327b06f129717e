/*
 * Holds one pot trade reply as Gson reads it. Five numbers, among them the uid, the type and the
 * dealer's money, plus a message text, with no setters.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dealer sold an even/odd pot, or a player bought it (mid 1142).
 */
public class ChanLeThuaResponse {
    /**
     * action comes under key "1", money under "8" and cash under "30". uid, type, dealerMoney and
     * msg bind under their own names.
     */
    @Expose
    @SerializedName("1")
    private long action;
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("type")
    private long type;
    @Expose
    @SerializedName("8")
    private long money;
    @Expose
    @SerializedName("30")
    private long cash;
    @Expose
    @SerializedName("dealerMoney")
    private long dealerMoney;
    @Expose
    @SerializedName("msg")
    private String msg;

    public long getAction() {
        return action;
    }

    public long getUid() {
        return uid;
    }

    public long getType() {
        return type;
    }

    public long getMoney() {
        return money;
    }

    public long getCash() {
        return cash;
    }

    public long getDealerMoney() {
        return dealerMoney;
    }

    public String getMsg() {
        return msg;
    }
}
