/*
 * Holds one seat's player data plus the state of the current hand, and passes it between Android
 * components as a Parcelable. Seat data comes in through the two updateData overloads, one per
 * reply shape. Hand cards arrive either as lists or as strings parsed by CardParser. Turn, owner
 * and boss flags can be set directly or by comparing a given id with this player's id. The parcel
 * constructor and writeToParcel must keep the same field order, and the eleven booleans travel as
 * one array whose index order both sides share.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callevex.galaxy.card.game.response.cardgame.TableValue;
import com.callevex.galaxy.card.game.util.CardParser;

import java.util.ArrayList;

/**
 * A seated player as the match knows it: the seat's data from the server and the state of the
 * current hand.
 */
public class Player implements Parcelable {
    private long id;
    private String userName;
    private String avatar;
    private int level;
    private long money;
    private long winMoney;
    private long potMoney;
    private int cardsType;
    private String resourceId;
    private String note;
    private int numHand;
    /**
     * Both card lists start empty, so addOneCard and readers work on a fresh player before any
     * cards arrive. The setters replace the list object rather than copying into it.
     */
    private ArrayList<Card> myCards = new ArrayList<>();
    private ArrayList<Card> focusCards = new ArrayList<>();
    private boolean isTurn;
    private boolean isReady;
    private boolean isOwner;
    private boolean isObserve;
    private boolean isFold;
    private boolean isOut;
    private boolean isDealer;
    private boolean isBoss;
    private boolean isSamCall;
    private boolean isUnSamCall;
    private boolean isUpCard;

    public Player() {
    }

    protected Player(Parcel in) {
        id = in.readLong();
        userName = in.readString();
        avatar = in.readString();
        level = in.readInt();
        money = in.readLong();
        winMoney = in.readLong();
        potMoney = in.readLong();
        cardsType = in.readInt();
        resourceId = in.readString();
        note = in.readString();
        numHand = in.readInt();
        myCards = in.createTypedArrayList(Card.CREATOR);
        focusCards = in.createTypedArrayList(Card.CREATOR);
        // The length must equal the eleven flags writeToParcel writes, because readBooleanArray
        // needs the sizes to match. The indexes follow the writer's order, which is the fields'
        // declaration order from isTurn to isUpCard.
        boolean[] flags = new boolean[11];
        in.readBooleanArray(flags);
        isTurn = flags[0];
        isReady = flags[1];
        isOwner = flags[2];
        isObserve = flags[3];
        isFold = flags[4];
        isOut = flags[5];
        isDealer = flags[6];
        isBoss = flags[7];
        isSamCall = flags[8];
        isUnSamCall = flags[9];
        isUpCard = flags[10];
    }

    /**
     * Takes the seat's data from a join reply.
     */
    public void updateData(TableValue value) {
        // Overwrites id, name, level, money, avatar, the ready, observe, out, fold and dealer
        // flags, the pot money and the hand. Turn, owner, boss, the call flags, win money and
        // focus cards keep their earlier values.
        id = value.getId();
        userName = value.getUsername();
        level = (int) value.getLevel();
        money = value.get8();
        avatar = value.getAvatar();
        isReady = value.isIsReady();
        isObserve = value.isIsObserve();
        isOut = value.isIsOutGame();
        isFold = value.isFold();
        isDealer = value.isDealer();
        potMoney = value.getPotMoney();
        // Replaces the hand rather than appending to it, so cards from an earlier hand are
        // dropped.
        setMyCards(value.getCards());
    }

    /**
     * Takes a Bầu Cua player's data from a join reply.
     */
    public void updateData(PlayerBC value) {
        // Fills only the five profile fields this reply carries. Every flag, the pot money and
        // both card lists stay as they were.
        id = value.getId();
        userName = value.getUsername();
        level = value.getLevel();
        money = value.getMoney();
        avatar = value.getAvatar();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(long winMoney) {
        this.winMoney = winMoney;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
    }

    public int getCardsType() {
        return cardsType;
    }

    public void setCardsType(int cardsType) {
        this.cardsType = cardsType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNumHand(int numHand) {
        this.numHand = numHand;
    }

    public ArrayList<Card> getMyCards() {
        return myCards;
    }

    public void setMyCards(ArrayList<Card> myCards) {
        // Keeps the given list itself, so later edits by the caller change this player's hand. A
        // null list makes addOneCard throw NullPointerException.
        this.myCards = myCards;
    }

    /**
     * Cards as the server sends them: ids joined by "#".
     */
    public void setMyCards(String cards) {
        // The parsed list replaces the old hand entirely; none of the previous cards are kept.
        this.myCards = CardParser.getInstance().parseCards(cards, "#");
    }

    public void addOneCard(int card) {
        // Appends to whatever list myCards holds now, so a hand can be built card by card, either
        // on the initial empty list or after a setter.
        myCards.add(new Card(card));
    }

    public ArrayList<Card> getFocusCards() {
        return focusCards;
    }

    public void setFocusCards(ArrayList<Card> focusCards) {
        this.focusCards = focusCards;
    }

    public void setFocusCards(String cards) {
        // Uses the same "#"-joined format as setMyCards(String); the parsed list replaces the
        // focus cards.
        this.focusCards = CardParser.getInstance().parseCards(cards, "#");
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setIsTurn(boolean isTurn) {
        this.isTurn = isTurn;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setIsReady(boolean isReady) {
        this.isReady = isReady;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public boolean isObserve() {
        return isObserve;
    }

    public void setIsObserve(boolean isObserve) {
        this.isObserve = isObserve;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setIsFold(boolean isFold) {
        this.isFold = isFold;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setIsOut(boolean isOut) {
        this.isOut = isOut;
    }

    public boolean isDealer() {
        return isDealer;
    }

    public void setIsDealer(boolean isDealer) {
        this.isDealer = isDealer;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setIsBoss(boolean isBoss) {
        this.isBoss = isBoss;
    }

    public boolean isSamCall() {
        return isSamCall;
    }

    public void setIsSamCall(boolean isSamCall) {
        this.isSamCall = isSamCall;
    }

    public boolean isUnSamCall() {
        return isUnSamCall;
    }

    public void setIsUnSamCall(boolean isUnSamCall) {
        this.isUnSamCall = isUnSamCall;
    }

    public boolean isUpCard() {
        return isUpCard;
    }

    public void setIsUpCard(boolean isUpCard) {
        this.isUpCard = isUpCard;
    }

    /**
     * Marks the turn as this player's when uid is their id; -1 clears it.
     */
    public void setIsTurn(long uid) {
        // Example: for a player with id 42, uid 42 gives true, while 7 or -1 give false. Calling
        // this on every seat with the same uid therefore marks at most one seat when ids are
        // distinct.
        this.isTurn = uid == id;
    }

    public void setIsOwner(long ownerId) {
        // Java picks this overload over setIsOwner(boolean) for any integer argument, since it
        // widens int to long but never converts it to boolean. The flag becomes whether ownerId
        // equals this player's id.
        this.isOwner = ownerId == id;
    }

    public void setIsBoss(long dealerId) {
        // Sets isBoss, not isDealer. The two flags are separate: isDealer comes from the join
        // reply and isBoss from this id comparison.
        this.isBoss = dealerId == id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the parcel constructor: the longs, strings, ints
        // and both typed lists must appear there in the same sequence.
        dest.writeLong(id);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeLong(money);
        dest.writeLong(winMoney);
        dest.writeLong(potMoney);
        dest.writeInt(cardsType);
        dest.writeString(resourceId);
        dest.writeString(note);
        dest.writeInt(numHand);
        dest.writeTypedList(myCards);
        dest.writeTypedList(focusCards);
        // The flags go as one eleven-entry array in declaration order. Adding a flag means growing
        // this array, the reader's array and its index list together.
        dest.writeBooleanArray(new boolean[] {isTurn, isReady, isOwner, isObserve, isFold, isOut, isDealer, isBoss, isSamCall, isUnSamCall, isUpCard});
    }

    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };
}
