/*
 * Adds the list of chips placed on a pot to its stake info and keeps two running totals in step
 * with that list. set5 sums the chips whose uid matches the user held by UserInfoManager, and set6
 * sums all chips. Changes pass through addChip and removeChip; addChipX2 and unCallChip pick out
 * one user's chips and then feed them through those two.
 */
package com.callevex.galaxy.card.game.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.callevex.galaxy.card.game.manager.UserInfoManager;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.response.xocdia.XocDiaStakeInfo;

import java.util.ArrayList;

public class PotXocDia extends XocDiaStakeInfo implements Parcelable {

    private ArrayList<ChipInfo> chipInfos = new ArrayList<>();

    public static final Parcelable.Creator<PotXocDia> CREATOR = new Parcelable.Creator<PotXocDia>() {
        @Override
        public PotXocDia createFromParcel(Parcel source) {
            return new PotXocDia(source);
        }

        @Override
        public PotXocDia[] newArray(int size) {
            return new PotXocDia[size];
        }
    };

    public PotXocDia() {

    }

    protected PotXocDia(Parcel in) {
        super(in);
        this.chipInfos = in.createTypedArrayList(ChipInfo.CREATOR);
    }

    /**
     * Starts a new list instead of clearing the old one, so a list taken earlier from getChipInfos
     * keeps its chips; both totals drop to 0.
     */
    public void reSet() {
        chipInfos = new ArrayList<>();
        set5(0);
        set6(0);
    }

    public void addChip(ChipInfo chip) {
        chipInfos.add(chip);
        if (chip.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
            set5(get5() + chip.getMoney());
        }
        set6(get6() + chip.getMoney());
    }

    /**
     * ArrayList.remove(Object) takes out only the first equal entry, so a chip that addChipX2
     * added twice needs two calls.
     */
    public void removeChip(ChipInfo chip) {
        if (chip.getUid() == UserInfoManager.getInstance().getUserInfo().getId()) {
            set5(get5() - chip.getMoney());
        }
        set6(get6() - chip.getMoney());
        chipInfos.remove(chip);
    }

    /**
     * The user's chips are copied out first because addChip appends to chipInfos, which would
     * otherwise grow under the loop.
     */
    public long addChipX2(long uid) {
        ArrayList<ChipInfo> list = new ArrayList<>();
        ChipInfo chip;
        long money = 0;
        for (int i = 0; i < chipInfos.size(); i++) {
            chip = chipInfos.get(i);
            if (chip.getUid() == uid) {
                list.add(chip);
                money += chip.getMoney();
            }
        }

        // from 20 chips on, the doubled stake goes in as a single chip
        if(list.size()< 20){
            for (ChipInfo _chip : list) {
                addChip(_chip);
            }
        }
        else {
            // The merged chip has type 4 and this pot's get7() value and carries the whole stake:
            // 20 chips totalling 3000 add one chip worth 3000.
            ChipInfo _chip = new ChipInfo(uid, 4,(int)get7(), null, 0, 0, 1);
            _chip.setMoney(money);
            addChip(_chip);
        }
        return money;
    }

    /**
     * Collects first and removes afterwards, since removing by index inside the loop would skip
     * the next element.
     */
    public long unCallChip(long uid) {
        long result = 0;
        ChipInfo chip;
        ArrayList<ChipInfo> list = new ArrayList<>();
        for (int i = 0; i < chipInfos.size(); i++) {
            chip = chipInfos.get(i);

            if (chip.getUid() == uid) {
                list.add(chip);
                result += chip.getMoney();
            }
        }
        for (ChipInfo _chip : list) {
            removeChip(_chip);
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.chipInfos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ChipInfo> getChipInfos() {
        return chipInfos;
    }

    public void setChipInfos(ArrayList<ChipInfo> chipInfos) {
        this.chipInfos = chipInfos;
    }
}
