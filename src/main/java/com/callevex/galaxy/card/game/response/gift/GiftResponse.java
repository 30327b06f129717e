/*
 * Maps a gift list response with code and mid. Gson fills the list from the "list" key, using the
 * default field-name mapping.
 */
package com.callevex.galaxy.card.game.response.gift;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class GiftResponse {

    /**
     * Starts empty, so a response without "list" still returns a usable list.
     */
    @Expose private List<Gift> list = new ArrayList<>();

    @Expose private long mid;

    @Expose private long code;

    public List<Gift> getList() {
        return list;
    }

    public void setList(List<Gift> list) {
        this.list = list;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }
}
