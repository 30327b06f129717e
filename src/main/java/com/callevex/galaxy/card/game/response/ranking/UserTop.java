/*
 * Holds one ranking row as Gson reads it: id, username, rank, point, level and avatar. There are
 * no setters, so an absent number reads as 0 and an absent string as null.
 */
package com.callevex.galaxy.card.game.response.ranking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player in a ranking.
 */
public class UserTop {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("rank")
    private long rank;
    @Expose
    @SerializedName("point")
    private long point;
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

    public long getRank() {
        return rank;
    }

    public long getPoint() {
        return point;
    }

    public long getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }
}
