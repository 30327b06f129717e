/*
 * Plain mutable bean with no parcel support. Fields start at 0, null and false until the setters
 * run.
 */
package com.callevex.galaxy.card.game.model;

/**
 * A game on the home screen: its id, its icon names and whether it is open.
 */
public class GameType {
    private int id;
    /**
     * resId and resLockId are Strings rather than int resource ids.
     */
    private String resId;
    private String resLockId;
    private boolean visibility;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResLockId() {
        return resLockId;
    }

    public void setResLockId(String resLockId) {
        this.resLockId = resLockId;
    }

    /**
     * The getter keeps the field's name, so the accessor is isVisibility.
     */
    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
