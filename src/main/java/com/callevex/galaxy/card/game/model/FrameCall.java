/*
 * Names the betting areas of the xoc dia and bau cua tables, each with a numeric code.
 */
package com.callevex.galaxy.card.game.model;

public enum  FrameCall {

    Default("Default", 0),
    // for xoc dia
    Chan("Chan",1),
    Le("Le",2),
    Chan110("Chan110",4),
    Le110("Le110",3),
    Chan13("Chan13",6),
    Le13("Le13",5),
    // for bau cua
    Ca("Ca",1),
    Cua("Cua",2),
    Ga("Ga",3),
    Huou("Huou",4),
    Tom("Tom",5),
    Bau("Bau",6),
    Bc12("Bc12",7),
    Bc13("Bc13",8);


    public String stringValue;
    public int intValue;
    FrameCall(String toString, int value) {
        stringValue = toString;
        intValue = value;
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
