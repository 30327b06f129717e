/*
 * Extends SimpleMatch with betting state: the pot total, the current maximum and minimum bets on
 * the table, a new-card flag and a sound id. resetMatch zeroes the betting values and restores the
 * minimum bet to its default. At the start of a new round, resetNewRound clears the resource ids
 * of players still in the hand.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

public class XitoMatchInfo extends SimpleMatch implements Parcelable {





    private boolean isNewCard;

    private long potMoney;
    private long maxOnBet;
    private long minOnBet;
    private int soundId;

    public XitoMatchInfo() {
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    /**
     * Field order must match writeToParcel exactly, after the superclass fields; the boolean
     * travels as an int where 1 means true and any other value means false.
     */
    protected XitoMatchInfo(Parcel in) {
        super(in);
        potMoney = in.readLong();
        maxOnBet = in.readLong();
        minOnBet = in.readLong();
        isNewCard = in.readInt() == 1;
    }

    public static final Creator<XitoMatchInfo> CREATOR = new Creator<XitoMatchInfo>() {
        @Override
        public XitoMatchInfo createFromParcel(Parcel in) {
            return new XitoMatchInfo(in);
        }

        @Override
        public XitoMatchInfo[] newArray(int size) {
            return new XitoMatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(potMoney);
        dest.writeLong(maxOnBet);
        dest.writeLong(minOnBet);
        dest.writeInt(isNewCard ? 1 : 0);
    }

    @Override
    public void resetMatch() {
        super.resetMatch();
        isNewCard = false;
        potMoney = 0;
        maxOnBet = 0;
        minOnBet = 0;
        // This runs after super.resetMatch(), so the default minimum bet replaces whatever value
        // the superclass reset left in place.
        setMinBet(getMinBetDefault());
    }

    @Override
    public void resetNewRound() {
        super.resetNewRound();
        // Only players who have not folded lose their resource id; folded players keep theirs.
        // Nothing changes when isNewRound() is false.
        if (isNewRound() == true) {
            for (Player playerInfo : getListPlayer()) {
                if (playerInfo.isFold() == false) {
                    playerInfo.setResourceId(null);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPotMoney() {
        return potMoney;
    }

    public void setPotMoney(long potMoney) {
        this.potMoney = potMoney;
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


    public boolean isNewCard() {
        return isNewCard;
    }

    public void setIsNewCard(boolean isNewCard) {
        this.isNewCard = isNewCard;
    }
}
