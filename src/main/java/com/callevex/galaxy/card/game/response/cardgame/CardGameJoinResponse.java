/*
 * Holds the reply to joining a card-game room as Gson fills it from JSON. Each field is bound to a
 * key by @SerializedName, and some keys are plain numbers such as "5", "10" or "82". The class has
 * no logic beyond paired getters and setters. Accessors for numeric keys are named after the key
 * rather than the field, so get_10 returns seats and get28 returns stakeValue. Its three list
 * fields start empty, so a reply without those keys yields empty lists instead of null.
 */
package com.callevex.galaxy.card.game.response.cardgame;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.callevex.galaxy.card.game.model.PlayerBC;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaStakeInfo;

import java.util.ArrayList;
import java.util.List;

public class CardGameJoinResponse {
	
	@Expose
    @SerializedName("isInvite")
    private boolean isInvite;
	
	@Expose
    @SerializedName("samCallId")
    private long samCallId;
	
	@Expose
    @SerializedName("maxOnBet")
    private long maxOnBet;
	
	@Expose
    @SerializedName("minOnBet")
    private long minOnBet;
	
	@Expose
    @SerializedName("matchStatus")
    private int matchStatus;
	
	@Expose
    @SerializedName("mid")
    private long mid;
	
	@Expose
    @SerializedName("dealerId")
    private long dealerId;
	
	
	/**
	 * The JSON key here is "match_id" with an underscore, unlike the "matchId" key that the other
	 * responses in this package use for a field of the same name.
	 */
	@Expose
    @SerializedName("match_id")
    private long matchId;

    @Expose
    @SerializedName("5")
    private String roomKey;

    @Expose
    @SerializedName("6")
    private String roomTag;
	
    /**
     * Initialised so the list is empty, not null, when key "10" is missing; an explicit JSON null
     * would still replace it.
     */
    @Expose
    @SerializedName("10")
    private List<XocDiaStakeInfo> seats = new ArrayList<XocDiaStakeInfo>();
    
    @Expose
    @SerializedName("roomPosition")
    private long roomPosition;
    
    /**
     * Keys for the room owner's values use a "roomOwner_" prefix with an underscore, while the
     * Java names are camelCase.
     */
    @Expose
    @SerializedName("roomOwner_level")
    private long roomOwnerLevel;
    
    @Expose
    @SerializedName("roomOwner_money")
    private long roomOwnerMoney;
    
    @Expose
    @SerializedName("curTurnId")
    private long curTurnId;
    
    /**
     * Bound to key "28" and reached only through get28 and set28.
     */
    @Expose
    @SerializedName("28")
    private long stakeValue;
    
    @Expose
	@SerializedName("isPlaying")
    private boolean isPlaying;
    
    /**
     * Keys "81" and "80" fill extraCount and extraInfo, which are exposed as get_81 and get_80.
     */
    @Expose
    @SerializedName("81")
    private long extraCount;
    
    @Expose
    @SerializedName("80")
    private String extraInfo;
	
	
	@Expose
    @SerializedName("roomOwner_avatar")
	private String roomOwnerAvatar;
	
	@Expose
	@SerializedName("matchNum")
	private long matchNum;
	
	@Expose
	@SerializedName("capacity")
	private long capacity;
	
	/**
	 * Key "11" carries the cards as one string; the same key maps to a cards string in every other
	 * response of this package that has cards.
	 */
	@Expose
	@SerializedName("11")
	private String cards;

	@Expose
	@SerializedName("lastCards")
	private String lastCards;
	
    @Expose
    @SerializedName("code")
    private long code;
    
    /**
     * Key "82" holds the players; like the other lists it defaults to empty.
     */
    @Expose
    @SerializedName("82")
    private List<PlayerBC> players = new ArrayList<PlayerBC>();
    
    @Expose
    @SerializedName("joinZone")
    private long joinZone;
    
    @Expose
    @SerializedName("roomOwner_id")
    private long roomOwnerId;
    
    @Expose
    @SerializedName("roomname")
    private String roomname;
    
    
    /**
     * Per-seat entries, each a TableValue; the list stays empty when the key is absent.
     */
    @Expose
    @SerializedName("table_values")
    private List<TableValue> tableValues = new ArrayList<TableValue>();

	
	
	
	
	public long getSamCallId() {
		return samCallId;
	}

	public void setSamCallId(long samCallId) {
		this.samCallId = samCallId;
	}

	public long getDealerId() {
		return dealerId;
	}

	public void setDealerId(long dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * Named after JSON key "10"; it returns the seats list itself, so changes made through it show
	 * up in this response.
	 */
	public List<XocDiaStakeInfo> get_10() {
		return seats;
	}

	public void set_10(List<XocDiaStakeInfo> seats) {
		this.seats = seats;
	}

	public long getMaxOnBet() {
		return maxOnBet;
	}

	public void setMaxOnBet(long maxOnBet) {
		this.maxOnBet = maxOnBet;
	}

	public long getMinOnBet() {
		return minOnBet;
	}

	public void setMinOnBet(long minOnBet) {
		this.minOnBet = minOnBet;
	}

	public int getMatchStatus() {
		return matchStatus;
	}

	public void setMatchStatus(int matchStatus) {
		this.matchStatus = matchStatus;
	}

	public String getRoomOwnerAvatar() {
		return roomOwnerAvatar;
	}

	public void setRoomOwnerAvatar(String roomOwnerAvatar) {
		this.roomOwnerAvatar = roomOwnerAvatar;
	}

	public long getRoomOwnerLevel() {
		return roomOwnerLevel;
	}

	public void setRoomOwnerLevel(long roomOwnerLevel) {
		this.roomOwnerLevel = roomOwnerLevel;
	}

	/**
	 * The getter is named isIsInvite because the field itself is called isInvite.
	 */
	public boolean isIsInvite() {
		return isInvite;
	}

	public void setIsInvite(boolean isInvite) {
		this.isInvite = isInvite;
	}
    
    public long getRoomOwnerMoney() {
		return roomOwnerMoney;
	}

	public void setRoomOwnerMoney(long roomOwnerMoney) {
		this.roomOwnerMoney = roomOwnerMoney;
	}
	
	public long getMatchId() {
		return matchId;
	}

	public void setMatchId(long matchId) {
		this.matchId = matchId;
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

    /**
     * Returns the key "11" cards string, which stays null when the reply lacks that key.
     */
    public String get11() {
        return cards;
    }

    public void set11(String cards) {
        this.cards = cards;
    }

    public boolean isIsPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public long get28() {
        return stakeValue;
    }

    public void set28(long stakeValue) {
        this.stakeValue = stakeValue;
    }

    public long getJoinZone() {
        return joinZone;
    }

    public void setJoinZone(long joinZone) {
        this.joinZone = joinZone;
    }

    public long getCurTurnId() {
        return curTurnId;
    }

    public void setCurTurnId(long curTurnId) {
        this.curTurnId = curTurnId;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public void setRoomOwnerId(long roomOwnerId) {
        this.roomOwnerId = roomOwnerId;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public List<TableValue> getTableValues() {
        return tableValues;
    }

    public void setTableValues(List<TableValue> tableValues) {
        this.tableValues = tableValues;
    }
    
    public long getCapacity() {
        return capacity;
    }

    public void setCapacity(long capacity) {
        this.capacity = capacity;
    }
    
    public long getMid() {
		return mid;
	}

	public void setMid(long mid) {
		this.mid = mid;
	}

	public long getRoomPosition() {
		return roomPosition;
	}

	public void setRoomPosition(long roomPosition) {
		this.roomPosition = roomPosition;
	}
	
	public long getMatchNum() {
		return matchNum;
	}

	public void setMatchNum(long matchNum) {
		this.matchNum = matchNum;
	}
	
    /**
     * get_5 and get_6 return roomKey and roomTag, which are keyed "5" and "6".
     */
    public String get_5() {
		return roomKey;
	}

	public void set_5(String roomKey) {
		this.roomKey = roomKey;
	}

	public String get_6() {
		return roomTag;
	}

	public void set_6(String roomTag) {
		this.roomTag = roomTag;
	}
	
	public String get_80() {
		return extraInfo;
	}

	public void set_80(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public long get_81() {
		return extraCount;
	}

	public void set_81(long extraCount) {
		this.extraCount = extraCount;
	}
	
	/**
	 * Returns the live players list from key "82"; a set_82 call can replace it, including with
	 * null.
	 */
	public List<PlayerBC> get_82() {
		return players;
	}

	public void set_82(List<PlayerBC> players) {
		this.players = players;
	}
    
}
