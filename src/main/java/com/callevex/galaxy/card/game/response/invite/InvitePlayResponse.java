/*
 * Maps a response that carries code, mid and a list of InvitePlay entries. Gson reads each value
 * from the key named after its field.
 */
package com.callevex.galaxy.card.game.response.invite;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class InvitePlayResponse {

    @Expose private long code;
    @Expose private long mid;
    /**
     * Starts empty, so a response without "list" still returns a usable list.
     */
    @Expose private List<InvitePlay> list = new ArrayList<>();

    public List<InvitePlay> getList() {
        return list;
    }

    public void setList(List<InvitePlay> list) {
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
