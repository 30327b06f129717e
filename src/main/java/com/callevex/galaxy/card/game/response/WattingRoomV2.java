/*
 * Gson model holding the raw room strings, each of which the caller still has to split on "|". The
 * list starts empty, so a reply without "list" yields no rooms.
 */
package com.callevex.galaxy.card.game.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * The room list (mid 1201): one "roomId|bet|maxPlayer|numPlayer|isPlaying" text a table.
 */
public class WattingRoomV2 {
    @Expose
    @SerializedName("list")
    private List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }
}
