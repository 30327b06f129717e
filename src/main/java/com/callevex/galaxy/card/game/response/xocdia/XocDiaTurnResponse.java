package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bet or a pot total in a dice game (mid 1104).
 */
public class XocDiaTurnResponse {
    @Expose
    @SerializedName("xd")
    private String xd;
    @Expose
    @SerializedName("bc")
    private String bc;

    public String getXd() {
        return xd;
    }

    public String getBc() {
        return bc;
    }
}
