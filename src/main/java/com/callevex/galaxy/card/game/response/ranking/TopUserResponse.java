/*
 * Decoded ranking reply holding a list of UserTop entries plus code and mid, each read under its
 * field name.
 */
package com.callevex.galaxy.card.game.response.ranking;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class TopUserResponse {
/**
 * Initialized empty, so a reply without a list key still gives a usable list.
 */
@Expose
private List<UserTop> list = new ArrayList<>();
@Expose
private long mid;
@Expose
private long code;

public List<UserTop> getList() {
    return list;
}

public void setList(List<UserTop> list) {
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
