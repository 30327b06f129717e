/*
 * Carries one turn update from the server as Gson fills it, almost entirely through numeric keys:
 * "3" turnValue, "11" cards, "12" turnId, "13" turnTime, "14" to "16" three flags, "19" a ToiList
 * list and "35" to "38" four more flags. Only code, mid and matchId use word keys. Accessors for
 * most numeric keys are named after the key, so get12 returns turnId and is15 returns isPass. The
 * exceptions are the four flags under keys "35" to "38", which use field-named accessors such as
 * isSamCall.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CardTurnResponse {
	
	/**
	 * Keys "38" and "37" fill allNonCall and nonCall, which are read through isAllNonCall and
	 * isNonCall rather than numbered getters.
	 */
	@Expose
	@SerializedName("38")
	private boolean allNonCall;
	
	@Expose
	@SerializedName("37")
	private boolean nonCall;

    @Expose
    @SerializedName("code")
    private long code;
    
    @Expose
    @SerializedName("mid")
    private long mid;
    
    @Expose
    @SerializedName("13")
    private long turnTime;
    
    @Expose
    @SerializedName("14")
    private boolean isTurnEnd;
    
    @Expose
    @SerializedName("11")
    private String cards;
    
    @Expose
    @SerializedName("12")
    private long turnId;
    
    /**
     * Key "3" is the only single-digit key here; get3 and set3 access turnValue.
     */
    @Expose
    @SerializedName("3")  
    private long turnValue;
    
    @Expose
    @SerializedName("15")
    private boolean isPass;
    
    @Expose
    @SerializedName("matchId")  
    private long matchId; 
    
    @Expose
    @SerializedName("16")
    private boolean isFight;
    
    @Expose
    @SerializedName("36")
    private boolean samAlert;
	
	@Expose
    @SerializedName("35")
	private boolean samCall;
	
	/**
	 * A list of ToiList entries, each a uid with a number under key "18"; it is empty, not null,
	 * when key "19" is absent.
	 */
	@Expose
    @SerializedName("19")
    private List<ToiList> toiList = new ArrayList<ToiList>();    

    public long get3() {
        return turnValue;
    }

    public void set3(long turnValue) {
        this.turnValue = turnValue;
    }

    public List<ToiList> get19() {
        return toiList;
    }

    public void set19(List<ToiList> toiList) {
        this.toiList = toiList;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    /**
     * is15 returns isPass; a boolean missing from the JSON stays false.
     */
    public boolean is15() {
        return isPass;
    }

    public void set15(boolean isPass) {
        this.isPass = isPass;
    }

    public boolean is16() {
        return isFight;
    }

    public void set16(boolean isFight) {
        this.isFight = isFight;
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

    public long get13() {
        return turnTime;
    }

    public void set13(long turnTime) {
        this.turnTime = turnTime;
    }

    public boolean is14() {
        return isTurnEnd;
    }

    public void set14(boolean isTurnEnd) {
        this.isTurnEnd = isTurnEnd;
    }

    public String get11() {
        return cards;
    }

    public void set11(String cards) {
        this.cards = cards;
    }

    public long get12() {
        return turnId;
    }

    public void set12(long turnId) {
        this.turnId = turnId;
    }
    
    public boolean isSamAlert() {
		return samAlert;
	}

	public void setSamAlert(boolean samAlert) {
		this.samAlert = samAlert;
	}

	public boolean isSamCall() {
		return samCall;
	}

	public void setSamCall(boolean samCall) {
		this.samCall = samCall;
	}

	public boolean isAllNonCall() {
		return allNonCall;
	}

	public void setAllNonCall(boolean allNonCall) {
		this.allNonCall = allNonCall;
	}

	public boolean isNonCall() {
		return nonCall;
	}

	public void setNonCall(boolean nonCall) {
		this.nonCall = nonCall;
	}
}
