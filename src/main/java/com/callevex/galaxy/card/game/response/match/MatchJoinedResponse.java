/*
 * Holds one joining player as Gson reads it: uid, name, avatar, money and level. There are no
 * setters.
 */
package com.callevex.galaxy.card.game.response.match;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player who joined the table (mid 1106).
 */
public class MatchJoinedResponse {
    @Expose
    @SerializedName("uid")
    private long uid;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("30")
    private long money;
    @Expose
    @SerializedName("level")
    private long level;

    public long getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * The getter is named after the JSON key "30" rather than the field, and it returns money.
     */
    public long get30() {
        return money;
    }

    public long getLevel() {
        return level;
    }
}
