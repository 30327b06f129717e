/*
 * Holds one dice-table reply with a getter and setter for each field, so code can read it after
 * Gson fills it and can also change or build one itself. Most numbers come under numeric keys. Its
 * two lists hold MatchResult entries under "9" and PotMoneyPlayer entries under "10".
 */
package com.callevex.galaxy.card.game.response.xocdia;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.callevex.galaxy.card.game.response.xocdia.owner.MatchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one response. Most fields use numeric keys, but code, dealerId, matchId and mid
 * have no SerializedName and bind by field name.
 */
public class XocDiaCallResponse {

	/**
	 * action comes under key "1", as it does in ChanLeThuaResponse.
	 */
	@Expose
	@SerializedName("1")
	private long action;

	@Expose
	@SerializedName("4")
	private long chip;

	/**
	 * Bound to the JSON name "code", as are dealerId, matchId and mid below.
	 */
	@Expose
	private long code;

	/**
	 * currBet, currCash and currID come under keys "23", "2" and "3". Nothing here ties them to
	 * one another.
	 */
	@Expose
	@SerializedName("23")
	private long currBet;

	@Expose
	@SerializedName("2")
	private long currCash;

	@Expose
	@SerializedName("3")
	private long currID;

	@Expose
	private long dealerId;

	@Expose
	private long matchId;

	/**
	 * Starts empty so an absent "9" yields an empty list. A JSON null, or setMatchResult(null),
	 * can still leave it null.
	 */
	@Expose
	@SerializedName("9")
	private List<MatchResult> matchResult = new ArrayList<>();

	@Expose
	private long mid;

	/**
	 * money and piece come under keys "8" and "7".
	 */
	@Expose
	@SerializedName("8")
	private long money;

	@Expose
	@SerializedName("7")
	private long piece;

	/**
	 * Same default as matchResult: empty when "10" is absent.
	 */
	@Expose
	@SerializedName("10")
	private List<PotMoneyPlayer> potMoneyPlayer = new ArrayList<>();

	public long getAction() {
		return action;
	}

	public void setAction(long action) {
		this.action = action;
	}

	public long getChip() {
		return chip;
	}

	public void setChip(long chip) {
		this.chip = chip;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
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

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	public long getMatchId() {
		return matchId;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
	}

	public List<MatchResult> getMatchResult() {
		return matchResult;
	}

	/**
	 * This keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getMatchResult.
	 */
	public void setMatchResult(List<MatchResult> matchResult) {
		this.matchResult = matchResult;
	}

	public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public long getPiece() {
		return piece;
	}

	public void setPiece(long piece) {
		this.piece = piece;
	}

	public List<PotMoneyPlayer> getPotMoneyPlayer() {
		return potMoneyPlayer;
	}

	/**
	 * Like setMatchResult, this keeps the given list by reference, and a null is stored as it is.
	 */
	public void setPotMoneyPlayer(List<PotMoneyPlayer> potMoneyPlayer) {
		this.potMoneyPlayer = potMoneyPlayer;
	}
}
