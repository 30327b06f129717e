/*
 * Describes one player's result at the end of a xitirs match. Most fields are raw values from
 * Gson, but getFocusCards turns the '#'-separated focusCards string into a list of integers on
 * each call. By contrast, cards is returned as the raw string.
 */
package com.callevex.galaxy.card.game.response.xitirs;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class XitoEndPlayer {
@SerializedName("31")
@Expose
private long cardsType;
/**
 * uid, notEnoughMoney, isDealer, name, point and outGame use their field names as JSON keys.
 */
@Expose
private long uid;
@SerializedName("30")
@Expose
private long cash;
@Expose
private boolean notEnoughMoney;
@SerializedName("26")
@Expose
private boolean isFold;
@Expose
private boolean isDealer;
@Expose
private String name;
@SerializedName("32")
@Expose
private String focusCards;
@SerializedName("8")
@Expose
private long money;
@SerializedName("11")
@Expose
private String cards;
@Expose
private String point;
@Expose
private boolean outGame;

public String getPoint() {
    return point;
}

public void setPoint(String point) {
    this.point = point;
}

public boolean isOutGame() {
    return outGame;
}

public void setOutGame(boolean outGame) {
    this.outGame = outGame;
}

public boolean isDealer() {
    return isDealer;
}

public void setIsDealer(boolean isDealer) {
    this.isDealer = isDealer;
}

public long getUid() {
    return uid;
}

public void setUid(long uid) {
    this.uid = uid;
}

/**
 * Builds a new Vector on every call, so changes to it never reach focusCards. Null or empty input
 * gives an empty vector.
 */
public Vector<Integer> getFocusCards() {
    Vector<Integer> cards = new Vector<>();
    if (!TextUtils.isEmpty(focusCards)) {
        // String.split drops trailing empty pieces, so "7#9#" gives two tokens, while "7##9" gives
        // an empty middle token.
        String[] worlds = focusCards.split("#");
        for (int i = 0; i < worlds.length; i++) {
            try {
                // Any token that is not a valid int, including an empty one, is logged and
                // skipped, so "12#x#40" gives [12, 40].
                cards.add(Integer.valueOf(worlds[i]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    return cards;
}

public void setFocusCards(String focusCards) {
    this.focusCards = focusCards;
}

public long getCardsType() {
    return cardsType;
}

public void setCardsType(long cardsType) {
    this.cardsType = cardsType;
}

public boolean isIsFold() {
    return isFold;
}

public void setIsFold(boolean isFold) {
    this.isFold = isFold;
}

public String getName() {
    return name;
}

public void setName(String name) {
    this.name = name;
}

public long getCash() {
    return cash;
}

public void setCash(long cash) {
    this.cash = cash;
}

public long getMoney() {
    return money;
}

public void setMoney(long money) {
    this.money = money;
}

public String getCards() {
    return cards;
}

public void setCards(String cards) {
    this.cards = cards;
}

public boolean isNotEnoughMoney() {
    return notEnoughMoney;
}

public void setNotEnoughMoney(boolean notEnoughMoney) {
    this.notEnoughMoney = notEnoughMoney;
}

}
