/*
 * Holds one player row that Gson fills from a reply. Nothing here sets a field, so each getter
 * returns what the JSON carried, or the Java default (0 or null) when a key is absent.
 */
package com.callevex.galaxy.card.game.response.invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player in a list: invite candidates, friends or a search.
 */
public class InvitePlay {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("username")
    private String username;
    /**
     * The cash value arrives under the numeric key "8", not under a key named cash.
     */
    @Expose
    @SerializedName("8")
    private long cash;
    @Expose
    @SerializedName("level")
    private long level;
    @Expose
    @SerializedName("avatar")
    private String avatar;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public long getCash() {
        return cash;
    }

    public long getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }
}
