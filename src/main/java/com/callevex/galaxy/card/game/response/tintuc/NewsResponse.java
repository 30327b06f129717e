/*
 * Decoded news reply: a list of News items plus code and mid, all read under their field names
 * with no further processing.
 */
package com.callevex.galaxy.card.game.response.tintuc;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class NewsResponse {
    /**
     * Empty by default, so callers can iterate over it even when the key is missing.
     */
    @Expose
    private List<News> list = new ArrayList<>();
    @Expose
    private long code;
    @Expose
    private long mid;

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}
