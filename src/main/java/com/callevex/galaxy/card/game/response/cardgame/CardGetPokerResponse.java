/*
 * Holds a Gson-filled reply that carries match ids, a player's uid and username, a card count, a
 * cards string and an order list. Keys follow the field names except begin_uid, number_card and
 * the numeric key "11" for cards. It has no behaviour beyond getters and setters, and the order
 * list starts empty, so a missing key gives an empty list.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callevex.galaxy.card.game.response.xitirs.Order;

import java.util.ArrayList;
import java.util.List;

public class CardGetPokerResponse {
	
	@Expose
    @SerializedName("isNewMatch")
    private boolean isNewMatch;
    
    @Expose
    @SerializedName("mid")
    private long mid;
    
    @Expose
    @SerializedName("matchId")
    private long matchId;
    
    /**
     * The key is "begin_uid" with an underscore, read through getBeginUid.
     */
    @Expose
    @SerializedName("begin_uid")
    private long beginUid;
    
    @Expose
    @SerializedName("uid")
    private long uid;
    
    @Expose
    @SerializedName("username")
    private String username;
    
    @Expose
    @SerializedName("matchNum")
    private long matchNum;
    
    /**
     * Entries are Order objects from the xitirs package; the list is empty rather than null when
     * the key is missing.
     */
    @Expose
    @SerializedName("order")
    private List<Order> order = new ArrayList<Order>();

    /**
     * Key "number_card" fills numberCard, a long that is 0 when absent.
     */
    @Expose
    @SerializedName("number_card")
    private long numberCard;

    @Expose
    @SerializedName("code")
    private long code;

    /**
     * Cards arrive as one string under key "11" and are read with get11.
     */
    @Expose
    @SerializedName("11")
    private String cards;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<Order> getOrder() {
        return order;
    }

    public void setOrder(List<Order> order) {
        this.order = order;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getBeginUid() {
        return beginUid;
    }

    public void setBeginUid(long beginUid) {
        this.beginUid = beginUid;
    }

    /**
     * Named isIsNewMatch because the field itself is called isNewMatch.
     */
    public boolean isIsNewMatch() {
        return isNewMatch;
    }

    public void setIsNewMatch(boolean isNewMatch) {
        this.isNewMatch = isNewMatch;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public long getMid() {
        return mid;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public long getNumberCard() {
        return numberCard;
    }

    public void setNumberCard(long numberCard) {
        this.numberCard = numberCard;
    }

    public String get11() {
        return cards;
    }

    public void set11(String cards) {
        this.cards = cards;
    }
    
    public long getMatchNum() {
		return matchNum;
	}

	public void setMatchNum(long matchNum) {
		this.matchNum = matchNum;
	}


}
