/*
 * Gson model of one player, filled from the keys named in SerializedName, so money comes from key
 * "8". It has no setters, and Player.updateData(PlayerBC) copies all five fields into a Player.
 */
package com.callevex.galaxy.card.game.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A player listed in a Bầu Cua join reply (key "82").
 */
public class PlayerBC {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("level")
    private int level;
    @Expose
    @SerializedName("8")
    private long money;
    @Expose
    @SerializedName("avatar")
    private String avatar;

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getLevel() {
        return level;
    }

    public long getMoney() {
        return money;
    }

    public String getAvatar() {
        return avatar;
    }
}
