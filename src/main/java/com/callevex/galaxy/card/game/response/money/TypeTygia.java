/*
 * Groups Tygia entries under one type value, with a deposit flag read from the same JSON object.
 */
package com.callevex.galaxy.card.game.response.money;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TypeTygia {
    @Expose
    private List<Tygia> list = new ArrayList<>();
    @Expose
    private long type;
    @Expose
    private int deposit;

    public List<Tygia> getList() {
        return list;
    }

    public void setList(List<Tygia> list) {
        this.list = list;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    /**
     * Only an exact 1 counts as a deposit; 0, 2 or -1 all return false.
     */
    public boolean isDeposit() {
        return deposit == 1;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }
}
