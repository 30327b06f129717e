/*
 * Keeps match state for a game where chips are placed on pots laid out as a board, along with
 * dealer and current-player ids, win and loss totals, and the last action and cards. addChip
 * splits a board position into a row and a column. The row fixes the chip's value as a multiple of
 * the minimum bet, and the column picks the pot that receives it. addChipX2 and unCallChip ask
 * every pot to act for one user and add up what the pots return.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;

import java.util.ArrayList;

public class XocDiaMatchInfo extends SimpleMatch implements Parcelable {


    /**
     * Initialized at declaration so the loops over pots work before setPotXocDias is called; the
     * parcel constructor replaces it with the list read from the parcel.
     */
    private ArrayList<PotXocDia> potXocDias = new ArrayList<>();

    private long typeBuy;//loai bet
    private long currId;//id nguoi duoc quyen danh bai
    private long dealerId;//id nha cai
    private long loseMoney;//tong tien thua
    private long winMoney;//tong tien thang
    private int action;//nguoi choi danh
    private String cards;//danh sach la bai lan danh
    private long moneyBuy;

    private boolean isAllowCall;

    public XocDiaMatchInfo() {
    }

    /**
     * Fields must be read in the order writeToParcel writes them: the pot list sits between
     * winMoney and action, and the boolean is read as an int flag.
     */
    protected XocDiaMatchInfo(Parcel in) {
        super(in);
        typeBuy = in.readLong();
        currId = in.readLong();
        dealerId = in.readLong();
        loseMoney = in.readLong();
        winMoney = in.readLong();
        potXocDias = in.createTypedArrayList(PotXocDia.CREATOR);
        action = in.readInt();
        isAllowCall = in.readInt() == 1;
        cards = in.readString();
        moneyBuy = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(typeBuy);
        dest.writeLong(currId);
        dest.writeLong(dealerId);
        dest.writeLong(loseMoney);
        dest.writeLong(winMoney);
        dest.writeTypedList(potXocDias);
        dest.writeInt(action);
        dest.writeInt(isAllowCall ? 1 : 0);
        dest.writeString(cards);
        dest.writeLong(moneyBuy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XocDiaMatchInfo> CREATOR = new Creator<XocDiaMatchInfo>() {
        @Override
        public XocDiaMatchInfo createFromParcel(Parcel in) {
            return new XocDiaMatchInfo(in);
        }

        @Override
        public XocDiaMatchInfo[] newArray(int size) {
            return new XocDiaMatchInfo[size];
        }
    };

    @Override
    public void resetMatch() {
        super.resetMatch();
        isAllowCall = false;
        action = -1;
        winMoney = 0;
        loseMoney = 0;
        cards = "";
        // Pots are reset in place, so the list and its pot objects are kept. Below, action and
        // typeBuy are set back to -1 rather than 0.
        for (PotXocDia potXocDia : potXocDias) {
            potXocDia.reSet();
        }
        currId = 0;
        typeBuy = -1;
        moneyBuy = 0;
    }

    /**
     * Returns the first pot whose get7() equals id, or null when none matches.
     */
    public PotXocDia getPotXD(int id) {
        PotXocDia potK = null;
        for (PotXocDia pot : potXocDias) {
            if (pot.get7() == id) {
                potK = pot;
                break;
            }
        }
        return potK;
    }


    /**
     * The row sets the chip value through getChipMoney; for example, row 3 with a minimum bet of
     * 500 gives 5000. The chip goes to the first pot whose get7() matches the column. The value is
     * returned even when no pot matched, and in that case the chip is not stored anywhere.
     */
    public long addChip(long userId, int position) {
        int rowId = BoardUtils.row(position);
        int columnId = BoardUtils.column(position);
        ChipInfo chipInfo = new ChipInfo(userId, rowId, columnId, null, 0, 0, 0);
        chipInfo.setMoney(getChipMoney(rowId));

        for (PotXocDia potXocDia : potXocDias) {
            if (potXocDia.get7() == columnId) {
                potXocDia.addChip(chipInfo);
                break;
            }
        }
        return getChipMoney(rowId);
    }

    /**
     * Sums what each pot's addChipX2 returns for this user; an empty pot list gives 0.
     */
    public long addChipX2(long userIdX2) {
        long tong = 0;
        for (PotXocDia potXocDia : potXocDias) {
            tong = tong + potXocDia.addChipX2(userIdX2);
        }
        return tong;
    }

    /**
     * Sums what each pot's unCallChip returns for this user; an empty pot list gives 0.
     */
    public long unCallChip(long userIdUnCall) {
        long tong = 0;
        for (PotXocDia potXocDia : potXocDias) {
            tong = tong + potXocDia.unCallChip(userIdUnCall);
        }
        return tong;
    }

    /**
     * Maps rows 1 to 4 onto 1, 3, 10 and 30 times the minimum bet; any other row gives 0. The L
     * literal keeps each product in long arithmetic.
     */
    private long getChipMoney(int type) {
        long money = 0;
        switch (type) {
            case 1:

                money = 1L *  getMinBet();
                break;
            case 2:

                money = 3L * getMinBet();
                break;

            case 3:

                money = 10L * getMinBet();
                break;

            case 4:

                money = 30L * getMinBet();
                break;
        }
        return money;
    }

    public long getDealerId() {
        return dealerId;
    }

    public void setDealerId(long dealerId) {
        this.dealerId = dealerId;
    }

    public ArrayList<PotXocDia> getPotXocDias() {
        return potXocDias;
    }

    public void setPotXocDias(ArrayList<PotXocDia> potXocDias) {
        this.potXocDias = potXocDias;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public boolean isAllowCall() {
        return isAllowCall;
    }

    public void setIsAllowCall(boolean isAllowCall) {
        this.isAllowCall = isAllowCall;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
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


    public long getCurrId() {
        return currId;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }

    public long getTypeBuy() {
        return typeBuy;
    }

    public void setTypeBuy(long typeBuy) {
        this.typeBuy = typeBuy;
    }

    public long getMoneyBuy() {
        return moneyBuy;
    }

    public void setMoneyBuy(long moneyBuy) {
        this.moneyBuy = moneyBuy;
    }
}
