/*
 * Holds the state of one bau cua match on top of the shared SimpleMatch fields: who is acting, the
 * dealer, win and lose totals, card strings, and the pots with their placed chips. Bets enter
 * through addChip, which turns a packed board index into a chip priced from the minimum bet and
 * drops it into the matching pot. addChipX2 and unCallChip fan out to every pot and sum what each
 * pot returns. The object, pots included, travels as a Parcelable, so the parcel constructor and
 * writeToParcel must stay in step.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;

import java.util.ArrayList;

public class BauCuaMatchInfo extends SimpleMatch implements Parcelable {

    private boolean isAllowCall;
    private long currId;            // Id ng choi hien tai
    /**
     * resetMatch sets this to -1.
     */
    private int action;
    private long dealerId;
    private long winMoney;
    private long loseMoney;
    private String cards;
    private String lastCard;
    private String countHistory;
    /**
     * Separate from SimpleMatch's private msg; the getMsg and setMsg overrides below make callers
     * read and write this one instead.
     */
    private String msg;
    /**
     * Each pot is found by its get7() value; resetMatch zeroes the entries in place rather than
     * replacing the list.
     */
    private ArrayList<PotXocDia> potXocDias = new ArrayList<>();
    private ArrayList<BuyPotInfo> buyPotInfos = new ArrayList<>();

    public static final Parcelable.Creator<BauCuaMatchInfo> CREATOR = new Parcelable.Creator<BauCuaMatchInfo>() {
        @Override
        public BauCuaMatchInfo createFromParcel(Parcel source) {
            return new BauCuaMatchInfo(source);
        }

        @Override
        public BauCuaMatchInfo[] newArray(int size) {
            return new BauCuaMatchInfo[size];
        }
    };

    public BauCuaMatchInfo() {

    }

    /**
     * Fields must be read in the same order writeToParcel writes them, after the SimpleMatch part;
     * isAllowCall and dealerId are both round-tripped here, so check both methods together.
     */
    protected BauCuaMatchInfo(Parcel in) {
        super(in);
        this.isAllowCall = in.readByte() != 0;
        this.currId = in.readLong();
        this.action = in.readInt();
        this.dealerId = in.readLong();
        this.winMoney = in.readLong();
        this.loseMoney = in.readLong();
        this.cards = in.readString();
        this.lastCard = in.readString();
        this.countHistory =in.readString();
        this.msg=in.readString();
        this.potXocDias = in.createTypedArrayList(PotXocDia.CREATOR);
        this.buyPotInfos = in.createTypedArrayList(BuyPotInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that the constructor's super(in) call reads them back before the
        // fields below.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isAllowCall ? (byte) 1 : (byte) 0);
        dest.writeLong(this.currId);
        dest.writeInt(this.action);
        dest.writeLong(this.dealerId);
        dest.writeLong(this.winMoney);
        dest.writeLong(this.loseMoney);
        dest.writeString(this.cards);
        dest.writeString(this.lastCard);
        dest.writeString(this.countHistory);
        dest.writeString(this.msg);
        // The two lists go last, in the same order that the constructor rebuilds them with
        // createTypedArrayList.
        dest.writeTypedList(this.potXocDias);
        dest.writeTypedList(this.buyPotInfos);
    }
    @Override
    public void resetMatch() {
        super.resetMatch();
        isAllowCall = false;
        action =-1;
        winMoney = 0;
        loseMoney = 0;
        cards="";
        for (PotXocDia p : potXocDias) {
            p.reSet();
        }
        currId=0;
        msg="";
        buyPotInfos.clear();
    }

    /**
     * Places one chip for user uid and returns its value. A row outside 1..4 gives a zero-value
     * chip, and only the first pot whose get7() matches the column receives it; if none matches,
     * the chip is placed nowhere but its value is still returned.
     */
    public long addChip(long uid, int i) {
        // the index packs the chip type and the pot on a board 8 wide
        int typeChip = BoardUtils.rowIn(i, 8);
        int pot = BoardUtils.columnIn(i, 8);
        ChipInfo chip = new ChipInfo(uid, typeChip, pot, null, 0, 0, 0);
        chip.setMoney(getChipMoney(typeChip));
        for (PotXocDia p : potXocDias) {
            if (p.get7() == pot) {
                p.addChip(chip);
                break;
            }
        }
        return getChipMoney(typeChip);
    }

    /**
     * Repeats the user's stake in every pot and returns the total added, which equals the stake
     * held before the call: pots with 100 and 300 of the user's chips return 400 and end at 200
     * and 600.
     */
    public long addChipX2(long uid) {
        long result = 0;
        for (PotXocDia p : potXocDias) {
            result += p.addChipX2(uid);
        }
        return result;
    }

    /**
     * Takes all of the user's chips off every pot and returns the sum removed, or 0 if the user
     * had none.
     */
    public long unCallChip(long uid) {
        long result = 0;
        for (PotXocDia p : potXocDias) {
            result += p.unCallChip(uid);
        }
        return result;
    }

    /**
     * Prices a chip type as a multiple of the minimum bet: types 1 to 4 give 1, 3, 10 and 30 times
     * the bet, and any other type gives 0. With a minimum bet of 500, type 3 is worth 5000.
     */
    private long getChipMoney(int type) {
        long money = 0;
        switch (type) {
            case 1:
                money = getMinBet() * 1;
                break;
            case 2:
                money = getMinBet() * 3;
                break;
            case 3:
                money = getMinBet() * 10;
                break;
            case 4:
                money = getMinBet() * 30;
                break;
        }
        return money;
    }

    /**
     * Returns the first pot whose get7() equals pot, or null when none does, so callers must check
     * for null.
     */
    public PotXocDia getPotXD(int pot) {
        for (PotXocDia p : potXocDias) {
            if (p.get7() == pot)
                return p;
        }
        return null;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isAllowCall() {
        return isAllowCall;
    }

    public void setIsAllowCall(boolean allowCall) {
        isAllowCall = allowCall;
    }

    public long getCurrId() {
        return currId;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getDealerId() {
        return dealerId;
    }

    public void setDealerId(long dealerId) {
        this.dealerId = dealerId;
    }

    public long getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(long winMoney) {
        this.winMoney = winMoney;
    }

    public long getLoseMoney() {
        return loseMoney;
    }

    public void setLoseMoney(long loseMoney) {
        this.loseMoney = loseMoney;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getLastCard() {
        return lastCard;
    }

    public void setLastCard(String lastCard) {
        this.lastCard = lastCard;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<PotXocDia> getPotXocDias() {
        return potXocDias;
    }

    public void setPotXocDias(ArrayList<PotXocDia> potXocDias) {
        this.potXocDias = potXocDias;
    }

    public ArrayList<BuyPotInfo> getBuyPotInfos() {
        return buyPotInfos;
    }

    public void setBuyPotInfos(ArrayList<BuyPotInfo> buyPotInfos) {
        this.buyPotInfos = buyPotInfos;
    }

    public String getCountHistory() {
        return countHistory;
    }

    public void setCountHistory(String countHistory) {
        this.countHistory = countHistory;
    }
}
