/*
 * Decoded reply for one card event in the xitirs game. The numbered keys map to the card, bet,
 * cash, current ID, show flag and pot, while code, matchId and mid use their field names.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardUpResponse {
@SerializedName("21")
@Expose
private int card;
/**
 * code, matchId and mid are int here, while the other responses hold them as long, so Gson rejects
 * any value outside the int range for these fields.
 */
@Expose
private int code;
@SerializedName("23")
@Expose
private long currBet;
@SerializedName("2")
@Expose
private long currCash;
@SerializedName("3")
@Expose
private long currID;
@SerializedName("20")
@Expose
private boolean isShow;
@Expose
private int matchId;
@Expose
private int mid;
@SerializedName("22")
@Expose
private long potMoney;

public int getCard() {
return card;
}

public void setCard(int card) {
this.card = card;
}

public int getCode() {
return code;
}

public void setCode(int code) {
this.code = code;
}

public long getCurrBet() {
return currBet;
}

public void setCurrBet(long currBet) {
this.currBet = currBet;
}

public long getCurrCash() {
return currCash;
}

public void setCurrCash(long currCash) {
this.currCash = currCash;
}

public long getCurrID() {
return currID;
}

public void setCurrID(long currID) {
this.currID = currID;
}

/**
 * The accessor pair is isIsShow/setIsShow. Gson ignores these names and fills isShow from key 20.
 */
public boolean isIsShow() {
return isShow;
}

public void setIsShow(boolean isShow) {
this.isShow = isShow;
}

public int getMatchId() {
return matchId;
}

public void setMatchId(int matchId) {
this.matchId = matchId;
}

public int getMid() {
return mid;
}

public void setMid(int mid) {
this.mid = mid;
}

public long getPotMoney() {
return potMoney;
}

public void setPotMoney(long potMoney) {
this.potMoney = potMoney;
}
}
