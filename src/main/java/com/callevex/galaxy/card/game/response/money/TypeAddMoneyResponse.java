/*
 * Decoded reply holding a list of TypeTygia groups plus code and mid. Gson reads each field under
 * its own field name.
 */
package com.callevex.galaxy.card.game.response.money;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TypeAddMoneyResponse {
    /**
     * Starts as an empty list, so getList gives an empty list rather than null when the key is
     * absent.
     */
    @Expose
    private List<TypeTygia> list = new ArrayList<>();
    @Expose
    private long code;
    @Expose
    private long mid;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public List<TypeTygia> getList() {
        return list;
    }

    public void setList(List<TypeTygia> list) {
        this.list = list;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
}
