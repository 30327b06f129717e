/*
 * Holds the end-of-match reply as Gson fills it: winner and turn ids, a bonus, the last cards, a
 * perfect-type number and five lists of per-player entries. Only isFight, playerList and toiList
 * use numeric keys ("16", "33" and "19"). Every other key follows the field name, including the
 * capitalised HetTienList and CashList. All list fields start empty, so an absent key leaves an
 * empty list.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TienLenEndResponse
{
	@Expose
	private long idWin;
	
	@Expose
	private long uid;
	
	@Expose
	private long bonus;
	
	@Expose
	private String lastCards;
	
	@Expose
	private long uidTurn;
	
	@Expose
	private long perfectType;
	
	@Expose
	private long code;
	
	@Expose
	private long mid;
	
	/**
	 * The field shares its name with the HetTienList class, so its JSON key is "HetTienList";
	 * getHetTienList returns it.
	 */
	@Expose
	private List<HetTienList> HetTienList = new ArrayList<HetTienList>();

	@Expose
    @SerializedName("16")
	private boolean isFight;
	
	/**
	 * Key "33" holds PlayerList entries, each with a uid, an outGame flag and cash.
	 */
	@Expose
    @SerializedName("33")
	private List<PlayerList> playerList = new ArrayList<PlayerList>();
	
	/**
	 * Key "19" is the same key that CardTurnResponse uses for its ToiList list.
	 */
	@Expose
    @SerializedName("19")
	private List<ToiList> toiList = new ArrayList<ToiList>();
	
	/**
	 * Capitalised like HetTienList; setCashList assigns it without "this." because the parameter
	 * name cashList differs in case.
	 */
	@Expose
	private List<CashList> CashList = new ArrayList<CashList>();
	
	/**
	 * Result entries, each with money, cards, a uid and a note whose text getNote rewrites.
	 */
	@Expose
	private List<Result> result = new ArrayList<Result>();
	
	@Expose
	private long matchId;

    public long getIdWin() {
        return idWin;
    }

    public void setIdWin(long idWin) {
        this.idWin = idWin;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public List<CashList> getCashList() {
        return CashList;
    }

    public void setCashList(List<CashList> cashList) {
        CashList = cashList;
    }

    public List<ToiList> getToiList() {
        return toiList;
    }

    public void setToiList(List<ToiList> toiList) {
        this.toiList = toiList;
    }

    public List<PlayerList> getPlayerList() {
        return playerList;
    }

    public void setPlayerList(List<PlayerList> playerList) {
        this.playerList = playerList;
    }

    public long getUidTurn() {
        return uidTurn;
    }

    public void setUidTurn(long uidTurn) {
        this.uidTurn = uidTurn;
    }

    public String getLastCards() {
        return lastCards;
    }

    public void setLastCards(String lastCards) {
        this.lastCards = lastCards;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public List<HetTienList> getHetTienList() {
        return HetTienList;
    }

    public void setHetTienList(List<HetTienList> hetTienList) {
        HetTienList = hetTienList;
    }

    public boolean isIsFight() {
        return isFight;
    }

    public void setIsFight(boolean isFight) {
        this.isFight = isFight;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }
    
    public long getBonus() {
		return bonus;
	}

	public void setBonus(long bonus) {
		this.bonus = bonus;
	}

	public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }
    
    public long getPerfectType() {
        return perfectType;
    }

    public void setPerfectType(long perfectType) {
        this.perfectType = perfectType;
    }
}
