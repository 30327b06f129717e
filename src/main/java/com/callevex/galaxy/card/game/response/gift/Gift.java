/*
 * Holds one gift entry that Gson fills from the exposed keys id, name, price and url. The class
 * has no setters, so its values come only from deserialization, and each getter just reads one
 * back.
 */
package com.callevex.galaxy.card.game.response.gift;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A gift that can be exchanged for cash.
 */
public class Gift {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private long price;
    @Expose
    @SerializedName("url")
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }
}
