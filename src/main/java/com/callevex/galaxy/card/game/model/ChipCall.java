/*
 * Lists chip denominations with a name, numeric code, drawable and value; money for Chip1 to Chip4
 * repeats the 1, 3, 10, 30 multipliers that BauCuaMatchInfo applies to the minimum bet.
 */
package com.callevex.galaxy.card.game.model;

import winplay.gamevipdoithuong.thecao.R;

public enum ChipCall {

    Defaul("Defaul", 0, 0 , 0),
    Chip1("Chip1", 1, R.drawable.icon_xd_chip_1,1),
    Chip2("Chip2",2,R.drawable.icon_xd_chip_2,3),
    Chip3("Chip3",3,R.drawable.icon_xd_chip_3,10),
    Chip4("Chip4",4,R.drawable.icon_xd_chip_4,30),
    Chip5("Chip5",5,R.drawable.icon_xd_chip_4,-1);

    public String stringValue;
    public int intValue;
    public int resourceId;
    public int money;
    ChipCall(String toString, int value,int resourceId, int money) {
        stringValue = toString;
        intValue = value;
        this.resourceId = resourceId;
        this.money = money;
    }

    @Override
    public String toString() {
        return stringValue;
    }

}
