/*
 * Holds the table and match data shared by the card games: bet limits, room and owner ids, the
 * ordered player list, match counters and flags, and a message. Players are found by id, name or
 * position in listPlayer, and the reset methods clear per-hand player state between matches. Two
 * flags are stored as 1 or 0 ints and exposed as booleans. Every field goes to and from a Parcel
 * in one fixed order, which subclasses extend by calling super first.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SimpleMatch implements Parcelable {
    private long minBet;
    private long minBetDefault;
    private long maxBet;
    private int available;
    private long matchId;
    private long roomOwnerId;
    private String roomName;
    private List<Player> listPlayer = new ArrayList<>();
    private int matchNum;
    private int matchStatus;
    private int matchFlow;
    private int isNewRound; // 1 is a new round, 0 is not
    private int startedMatch;
    private String msg;

    public SimpleMatch() {
    }

    protected SimpleMatch(Parcel in) {
        this.minBet = in.readLong();
        this.minBetDefault = in.readLong();
        this.maxBet =in.readLong();
        this.available = in.readInt();
        this.matchId = in.readLong();
        this.roomOwnerId = in.readLong();
        this.roomName = in.readString();
        this.listPlayer = in.createTypedArrayList(Player.CREATOR);
        this.matchNum = in.readInt();
        this.matchStatus = in.readInt();
        this.matchFlow = in.readInt();
        this.isNewRound = in.readInt();
        this.startedMatch = in.readInt();
        this.msg=in.readString();
    }

    /**
     * Returns each player to a blank hand (no cards, no stake, not ready, folded or on turn, cards
     * type -1) and marks the match as not started; bet limits, ids and the player list itself are
     * kept.
     */
    public void resetMatch() {
        setStartedMatch(false);
        msg="";
        for (Player p : getListPlayer()) {
            p.setNumHand(0);
            p.setIsObserve(false);
            p.setIsFold(false);
            p.setIsReady(false);
            p.setWinMoney(0);
            p.setPotMoney(0);
            p.setIsTurn(false);
            p.setResourceId(null);
            p.setIsSamCall(false);
            p.setIsUnSamCall(false);
            p.setCardsType(-1);
            p.setIsUpCard(false);
            p.setMyCards(new ArrayList<Card>());
            p.setFocusCards(new ArrayList<Card>());
            p.setNote("");
        }
    }

    /**
     * Clears only win amounts, and only while isNewRound is 1; otherwise it does nothing.
     */
    public void resetNewRound() {
        if (isNewRound()) {
            for (Player p : getListPlayer()) {
                p.setWinMoney(0);
            }
        }
    }

    /**
     * Which overload runs depends on the argument type: an int selects this position form and a
     * long selects removal by id. A pos at or beyond the list size is ignored.
     */
    public void deletePlayer(int pos) {
        if (listPlayer.size() > 0 && pos < listPlayer.size()) {
            listPlayer.remove(pos);
        }
    }

    /**
     * Looks the player up by id and removes that object; nothing happens when the id is absent.
     */
    public void deletePlayer(long id) {
        if (getPlayerFromID(id) != null) {
            listPlayer.remove(getPlayerFromID(id));
        }
    }

    public void deletePlayer(Player player) {
        listPlayer.remove(player);
    }

    public int getNumPlayer() {
        return listPlayer.size();
    }

    public Player getPlayerFromID(long id) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getId() == id)
                return listPlayer.get(i);
        }
        return null;
    }

    /**
     * Uses equals on each player's user name, so a match must be exact and case-sensitive.
     */
    public Player getPlayerFromName(String name) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getUserName().equals(name))
                return listPlayer.get(i);
        }
        return null;
    }

    /**
     * No bounds check here: an index outside the list throws from List.get.
     */
    public Player getPlayerFromPos(int position) {
        return listPlayer.get(position);
    }

    /**
     * Returns the index of the first player with this id, or -1; getIndexPlayer below does the
     * same search.
     */
    public int getPlayerPosFromID(long id) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getId() == id)
                return i;
        }
        return -1;
    }

    public int getIndexPlayer(long uid) {
        for (int i = 0; i < listPlayer.size(); i++) {
            if (listPlayer.get(i).getId() == uid)
                return i;
        }

        return -1;
    }

    /**
     * Parses jsonString into the given class with a new Gson; null input returns null, and any
     * parse failure is rethrown as IllegalArgumentException.
     */
    public <T> T getObject(String jsonString, Class<T> object) {
        try {
            if (jsonString == null) {
                return null;
            } else {
                return new Gson().fromJson(jsonString, object);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Object storaged with key " + " is instanceof other class");
        }
    }

    public long getMinBet() {
        return minBet;
    }

    public void setMinBet(long minBet) {
        this.minBet = minBet;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getRoomOwnerId() {
        return roomOwnerId;
    }

    public void setRoomOwnerId(long roomOwnerId) {
        this.roomOwnerId = roomOwnerId;
    }


    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }


    /**
     * Returns a copy, so adding or removing here leaves listPlayer unchanged; getListPlayer
     * returns the live list.
     */
    public ArrayList<Player> getPlayer() {
        return new ArrayList<>(listPlayer);
    }

    public List<Player> getListPlayer() {
        return listPlayer;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up in this match.
     */
    public void setPlayer(List<Player> listPlayer) {
        this.listPlayer = listPlayer;
    }

    public int getMatchNum() {
        return matchNum;
    }

    public void setMatchNum(int matchNum) {
        this.matchNum = matchNum;
    }

    public int getMatchFlow() {
        return matchFlow;
    }

    public void setMatchFlow(int matchFlow) {
        this.matchFlow = matchFlow;
    }

    /**
     * Only the exact value 1 counts as a new round; setIsNewRound writes 1 or 0.
     */
    public boolean isNewRound() {
        return (isNewRound == 1);
    }

    public void setIsNewRound(boolean newRound) {
        isNewRound = newRound ? 1 : 0;
    }

    public boolean isStartedMatch() {
        return (startedMatch == 1);
    }

    /**
     * Logs every call at error level before storing the flag as 1 or 0.
     */
    public void setStartedMatch(boolean _startedMatch) {
        Log.e("setStartedMatch", _startedMatch + "");
        startedMatch = _startedMatch ? 1 : 0;
    }

    public long getMaxBet() {
        return maxBet;
    }

    public void setMaxBet(long maxBet) {
        this.maxBet = maxBet;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public long getMinBetDefault() {
        return minBetDefault;
    }

    public void setMinBetDefault(long minBetDefault) {
        this.minBetDefault = minBetDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the parcel constructor field by field; subclasses append their own
     * fields after calling this.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.minBet);
        dest.writeLong(this.minBetDefault);
        dest.writeLong(this.maxBet);
        dest.writeInt(this.available);
        dest.writeLong(this.matchId);
        dest.writeLong(this.roomOwnerId);
        dest.writeString(this.roomName);
        dest.writeTypedList(this.listPlayer);
        dest.writeInt(this.matchNum);
        dest.writeInt(this.matchStatus);
        dest.writeInt(this.matchFlow);
        dest.writeInt(this.isNewRound);
        dest.writeInt(this.startedMatch);
        dest.writeString(this.msg);
    }

    /**
     * Builds a plain SimpleMatch; BauCuaMatchInfo supplies its own CREATOR for its extra fields.
     */
    public static final Parcelable.Creator<SimpleMatch> CREATOR = new Parcelable.Creator<SimpleMatch>() {
        @Override
        public SimpleMatch createFromParcel(Parcel source) {
            return new SimpleMatch(source);
        }

        @Override
        public SimpleMatch[] newArray(int size) {
            return new SimpleMatch[size];
        }
    };

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
