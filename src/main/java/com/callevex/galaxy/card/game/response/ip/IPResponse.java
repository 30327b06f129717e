/*
 * Gson fills status and country from the lookup reply. An absent key leaves that getter returning
 * null rather than an empty string.
 */
package com.callevex.galaxy.card.game.response.ip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The IP lookup reply: its status ("success") and the country.
 */
public class IPResponse {
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("country")
    private String country;

    public String getStatus() {
        return status;
    }

    public String getCountry() {
        return country;
    }
}
