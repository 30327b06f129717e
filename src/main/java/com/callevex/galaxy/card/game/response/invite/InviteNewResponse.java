/*
 * Maps an invite message with code, mid, msg and two identifiers. The identifiers arrive under
 * snake_case keys and are stored in camelCase fields. Fields without @SerializedName take their
 * key from Gson's naming policy, which by default is the field name.
 */
package com.callevex.galaxy.card.game.response.invite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InviteNewResponse {
    @Expose
    private long code;
    @Expose
    @SerializedName("match_id")
    private long matchId;
    @Expose
    private long mid;
    @Expose
    private String msg;
    @Expose
    @SerializedName("zone_id")
    private long zoneId;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getZoneId() {
        return zoneId;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }
}
