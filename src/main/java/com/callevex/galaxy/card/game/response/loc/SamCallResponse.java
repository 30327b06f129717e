/*
 * Holds one decoded server reply: Gson fills each field from the JSON key named in its
 * @SerializedName, and the getters and setters only read or replace those stored values. The
 * fields are independent, with no checks, derived values or shared state, so no call order
 * matters.
 */
package com.callevex.galaxy.card.game.response.loc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SamCallResponse {
/**
 * Most keys are bare numbers, so the accessor names repeat the key digits (get11, is14) rather
 * than giving a meaning. A key missing from the JSON leaves its field at null, 0 or false.
 */
@SerializedName("11")
@Expose
private String field11;
@SerializedName("12")
@Expose
private long field12;
@SerializedName("13")
@Expose
private long field13;
@SerializedName("14")
@Expose
private boolean field14;
@SerializedName("15")
@Expose
private boolean field15;
@SerializedName("16")
@Expose
private boolean field16;
@SerializedName("3")
@Expose
private long field3;
@SerializedName("35")
@Expose
private boolean field35;
@SerializedName("36")
@Expose
private boolean field36;
@SerializedName("37")
@Expose
private boolean field37;
@SerializedName("38")
@Expose
private boolean field38;
/**
 * Unlike the fields above, code, matchId and mid use readable keys that match their field names,
 * and all three are longs.
 */
@SerializedName("code")
@Expose
private long code;
@SerializedName("matchId")
@Expose
private long matchId;
@SerializedName("mid")
@Expose
private long mid;

public String get11() {
return field11;
}

public void set11(String field11) {
this.field11 = field11;
}

public long get12() {
return field12;
}

public void set12(long field12) {
this.field12 = field12;
}

public long get13() {
return field13;
}

public void set13(long field13) {
this.field13 = field13;
}

public boolean is14() {
return field14;
}

public void set14(boolean field14) {
this.field14 = field14;
}

public boolean is15() {
return field15;
}

public void set15(boolean field15) {
this.field15 = field15;
}

public boolean is16() {
return field16;
}

public void set16(boolean field16) {
this.field16 = field16;
}

public long get3() {
return field3;
}

public void set3(long field3) {
this.field3 = field3;
}

public boolean is35() {
return field35;
}

public void set35(boolean field35) {
this.field35 = field35;
}

public boolean is36() {
return field36;
}

public void set36(boolean field36) {
this.field36 = field36;
}

public boolean is37() {
return field37;
}

public void set37(boolean field37) {
this.field37 = field37;
}

public boolean is38() {
return field38;
}

public void set38(boolean field38) {
this.field38 = field38;
}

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

}
