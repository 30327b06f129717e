/*
 * Holds client-side state for a turn-based card match on top of SimpleMatch: whose turn it is, the
 * cards of the latest play, and a short history of plays left on the table. setCardSTurn parses
 * each incoming play and pushes it onto that history, capped at three groups. resetMatch zeroes
 * the ids and sound and replaces both lists, while resetNewRound replaces only the lists, and only
 * when the superclass reports a new round.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callevex.galaxy.card.game.util.CardParser;

import java.util.ArrayList;

public class TienLenMatchInfo extends SimpleMatch implements Parcelable {


    private long currId;// id nguoi duoc quyen danh
    private ArrayList<Card> cardSTurn;// danh sach la bai lan danh
    private ArrayList<CardDown> cardsInDesk;// list bai da duoc danh ve ban

    private long samCallId;// id nguoi goi sam
    private int soundId;
    private boolean isUnALlCall;

    public TienLenMatchInfo() {
        cardSTurn = new ArrayList<Card>();
        cardsInDesk = new ArrayList<CardDown>();
    }

    /**
     * Reads the superclass fields first, then this class's fields in the same order writeToParcel
     * emits them; reordering either side would misread every later value.
     */
    protected TienLenMatchInfo(Parcel in) {
        super(in);
        currId = in.readLong();
        samCallId = in.readLong();
        soundId = in.readInt();
        cardSTurn = in.createTypedArrayList(Card.CREATOR);
        cardsInDesk = in.createTypedArrayList(CardDown.CREATOR);
        isUnALlCall = in.readInt() == 1;
    }

    @Override
    public void resetMatch() {
        super.resetMatch();
        samCallId = 0;
        currId = 0;
        soundId = 0;
        cardsInDesk = new ArrayList<>();
        cardSTurn = new ArrayList<>();
    }

    @Override
    public void resetNewRound() {
        super.resetNewRound();
        // Checked after super.resetNewRound() has run. The lists are replaced, not cleared, so a
        // list already handed out by a getter keeps its old contents.
        if(isNewRound()){
            cardSTurn = new ArrayList<>();
            cardsInDesk = new ArrayList<>();
        }
    }

    public static final Creator<TienLenMatchInfo> CREATOR = new Creator<TienLenMatchInfo>() {
        @Override
        public TienLenMatchInfo createFromParcel(Parcel in) {
            return new TienLenMatchInfo(in);
        }

        @Override
        public TienLenMatchInfo[] newArray(int size) {
            return new TienLenMatchInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(currId);
        dest.writeLong(samCallId);
        dest.writeInt(soundId);
        dest.writeTypedList(cardSTurn);
        dest.writeTypedList(cardsInDesk);
        dest.writeInt(isUnALlCall ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCurrId() {
        return currId;
    }

    public void setCurrId(long currId) {
        this.currId = currId;
    }

    public ArrayList<Card> getCardSTurn() {
        return cardSTurn;
    }

    /**
     * Parses a '#'-separated card string into the current play. An empty result updates cardSTurn
     * but leaves the table history alone. Otherwise the play is appended as one CardDown group and
     * the oldest group is dropped once more than three are held: with A, B, C on the table,
     * playing D gives A, B, C, D, and removing index 0 leaves B, C, D.
     */
    public void setCardSTurn(String stringCard) {
        this.cardSTurn = CardParser.getInstance().parseCards(stringCard, "#");
        if (cardSTurn.size() > 0) {
            cardsInDesk.add(new CardDown(cardSTurn));// them 1 nhom la vao ban
            if (cardsInDesk.size() > 3) {// chi hien thi 3 bo bai tren ban
                cardsInDesk.remove(0);
            }
        }
    }

    public ArrayList<CardDown> getCardsInDesk() {
        return cardsInDesk;
    }

    public void setCardsInDesk(ArrayList<CardDown> cardsInDesk) {
        this.cardsInDesk = cardsInDesk;
    }

    public long getSamCallId() {
        return samCallId;
    }

    public void setSamCallId(long samCallId) {
        this.samCallId = samCallId;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }

    public boolean isUnALlCall() {
        return isUnALlCall;
    }

    public void setIsUnALlCall(boolean unALlCall) {
        isUnALlCall = unALlCall;
    }
}
