/*
 * Describes one seat at the table as Gson fills it: player identity and display data, the ready,
 * fold, dealer, out-of-game and observer flags, the pot money, the player's money and a cards
 * string. Most keys are the field names, but isFold, potMoney, cards and money come from the
 * numeric keys "26", "22", "11" and "8".
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TableValue {
	
	@Expose
	@SerializedName("id")
	private long id;
	
	@Expose
	@SerializedName("isReady")
	private boolean isReady;
	
	@Expose
	@SerializedName("26")
	private boolean isFold;
	
	@Expose
	private boolean isDealer;
	
	@Expose
	@SerializedName("22")
	private long potMoney;
	
	@Expose
	@SerializedName("11")
	private String cards;
	
	@Expose
	@SerializedName("isOutGame")
	private boolean isOutGame;
	
	@Expose
	@SerializedName("username")
	private String username;
	
	@Expose
	@SerializedName("level")
	private long level;
	
	/**
	 * Key "8" holds money, reached through get8 and set8; the same key carries money in Result.
	 */
	@Expose
	@SerializedName("8")
	private long money;
	
	@Expose
	@SerializedName("avatar")
	private String avatar;
	
	@Expose
	@SerializedName("isObserve")
	private boolean isObserve;

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    /**
     * Boolean getters follow the field names, so isFold and isDealer read plainly, while
     * isIsOutGame, isIsReady and isIsObserve double the prefix.
     */
    public boolean isFold() {
        return isFold;
    }
    
    public boolean isDealer() {
        return isDealer;
    }

    public void setIsDealer(boolean isDealer) {
        this.isDealer = isDealer;
    }

    public void setIsFold(boolean isFold) {
        this.isFold = isFold;
    }

    public boolean isIsOutGame() {
        return isOutGame;
    }

    public void setIsOutGame(boolean isOutGame) {
        this.isOutGame = isOutGame;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isIsReady() {
        return isReady;
    }

    public void setIsReady(boolean isReady) {
        this.isReady = isReady;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public boolean isIsObserve() {
        return isObserve;
    }

    public void setIsObserve(boolean isObserve) {
        this.isObserve = isObserve;
    }

    public long get8() {
        return money;
    }

    public void set8(long money) {
        this.money = money;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
