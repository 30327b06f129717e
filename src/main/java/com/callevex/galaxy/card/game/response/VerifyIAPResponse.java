/*
 * Gson model of the purchase-check reply, read only through getters. code stays a String, so it
 * must be compared as text. cash comes from key "30" and stays 0 if that key is absent.
 */
package com.callevex.galaxy.card.game.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reply of the in-app purchase check: code ("1" credited), message and the new cash.
 */
public class VerifyIAPResponse {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("30")
    private long cash;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getCash() {
        return cash;
    }
}
