/*
 * Holds one cancel reply as Gson reads it: a type, and the players' cash after the cancel, kept as
 * TableValue entries.
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The dealer cancelled a pot (mid 1143): the cash given back.
 */
public class HuyChanLeResponse {
    @Expose
    @SerializedName("type")
    private long type;
    /**
     * The list starts empty, so a reply without "tableValues" still yields a list.
     */
    @Expose
    @SerializedName("tableValues")
    private List<TableValue> tableValues = new ArrayList<>();

    public long getType() {
        return type;
    }

    public List<TableValue> getTableValues() {
        return tableValues;
    }
}
