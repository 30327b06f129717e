/*
 * Decoded reply to a betting action in the xitirs game. It carries the current and next player
 * IDs, the bet limits and description, the pot, cash and round flags. Gson fills fields from the
 * numbered keys or, where none is given, from the field name, and the accessors only store and
 * return the values. Several keys (2, 3, 20, 22, 23) match those in CardUpResponse, but here every
 * number is a long.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XitoCallResponse {
@SerializedName("23")
@Expose
private long currBet;
@SerializedName("24")
@Expose
private String betDes;
/**
 * minBet and maxBet are stored as sent. Nothing here checks that minBet is not above maxBet, or
 * that currBet lies between them.
 */
@SerializedName("28")
@Expose
private long minBet;
@SerializedName("29")
@Expose
private long maxBet;
@Expose
private long code;
@Expose
private long nextID;
@SerializedName("2")
@Expose
private long currCash;
@SerializedName("22")
@Expose
private long potMoney;
@SerializedName("14")
@Expose
private boolean isNewRound;
@SerializedName("3")
@Expose
private long currID;
/**
 * betType is kept as a raw long; nothing in this class interprets its values.
 */
@SerializedName("25")
@Expose
private long betType;
@Expose
private long matchId;
@SerializedName("8")
@Expose
private long money;
@Expose
private long mid;
@SerializedName("20")
@Expose
private boolean isShow;
@SerializedName("26")
@Expose
private boolean isFold;

public long getCurrBet() {
    return currBet;
}

public void setCurrBet(long currBet) {
    this.currBet = currBet;
}

public String getBetDes() {
    return betDes;
}

public void setBetDes(String betDes) {
    this.betDes = betDes;
}

public long getMinBet() {
    return minBet;
}

public void setMinBet(long minBet) {
    this.minBet = minBet;
}

public long getMaxBet() {
    return maxBet;
}

public void setMaxBet(long maxBet) {
    this.maxBet = maxBet;
}

public long getCode() {
    return code;
}

public void setCode(long code) {
    this.code = code;
}

public long getNextID() {
    return nextID;
}

public void setNextID(long nextID) {
    this.nextID = nextID;
}

public long getCurrCash() {
    return currCash;
}

public void setCurrCash(long currCash) {
    this.currCash = currCash;
}

public long getPotMoney() {
    return potMoney;
}

public void setPotMoney(long potMoney) {
    this.potMoney = potMoney;
}

public boolean isIsNewRound() {
    return isNewRound;
}

public void setIsNewRound(boolean isNewRound) {
    this.isNewRound = isNewRound;
}

public long getCurrID() {
    return currID;
}

public void setCurrID(long currID) {
    this.currID = currID;
}

public long getBetType() {
    return betType;
}

public void setBetType(long betType) {
    this.betType = betType;
}

public long getMatchId() {
    return matchId;
}

public void setMatchId(long matchId) {
    this.matchId = matchId;
}

public long getMoney() {
    return money;
}

public void setMoney(long money) {
    this.money = money;
}

public long getMid() {
    return mid;
}

public void setMid(long mid) {
    this.mid = mid;
}

public boolean isIsShow() {
    return isShow;
}

public void setIsShow(boolean isShow) {
    this.isShow = isShow;
}

/**
 * This getter is named isFold rather than isIsFold like the other flags, but the setter is still
 * setIsFold.
 */
public boolean isFold() {
    return isFold;
}

public void setIsFold(boolean isFold) {
    this.isFold = isFold;
}
}
