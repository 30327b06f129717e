/*
 * Holds one news row as Gson reads it: an id, a title and a date kept as text. There are no
 * setters.
 */
package com.callevex.galaxy.card.game.response.tintuc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A news item of an event tab (mid 1611).
 */
public class News {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("date")
    private String date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
