/*
 * Maps an end-of-round message in which Gson reads most values from numeric JSON keys "1", "2",
 * "3", "4", "7" and "10", plus matchId, code and mid. The accessors are named after those keys,
 * for example get1 and set10. Fields are int here, while BauCuaBanCuaResponse holds matchId, code
 * and mid as long.
 */
package com.callevex.galaxy.card.game.response.cuabau;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaStakeInfo;

import java.util.ArrayList;
import java.util.List;

public class BCEndCallResponse {

    /**
     * Gson reads these keys into int, so a JSON number outside the int range or with a fraction
     * fails to parse, and a missing key leaves 0.
     */
    @Expose @SerializedName("1")
    private int bet1;

    @Expose @SerializedName("2")
    private int bet2;

    @Expose @SerializedName("3")
    private int bet3;

    @Expose @SerializedName("4")
    private int bet4;

    @Expose @SerializedName("7")
    private int bet7;

    @Expose @SerializedName("matchId")
    private int matchId;



    @Expose @SerializedName("code")
    private int code;

    @Expose @SerializedName("mid")
    private int mid;

    /**
     * Starts as an empty list, so a message without key "10" still gives get10 a list to iterate.
     * set10 can replace it with any list, including null.
     */
    @Expose @SerializedName("10")
    private List<XocDiaStakeInfo> results = new ArrayList<>();

    /**
     * Each accessor name follows the JSON key, not the field name: get3 reads the value stored
     * under key "3".
     */
    public int get3() {
        return bet3;
    }

    public void set3(int bet3) {
        this.bet3 = bet3;
    }

    public int get2() {
        return bet2;
    }

    public void set2(int bet2) {
        this.bet2 = bet2;
    }

    public List<XocDiaStakeInfo> get10() {
        return results;
    }

    public void set10(List<XocDiaStakeInfo> results) {
        this.results = results;
    }

    public int get1() {
        return bet1;
    }

    public void set1(int bet1) {
        this.bet1 = bet1;
    }

    public int get7() {
        return bet7;
    }

    public void set7(int bet7) {
        this.bet7 = bet7;
    }

    public int get4() {
        return bet4;
    }

    public void set4(int bet4) {
        this.bet4 = bet4;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
