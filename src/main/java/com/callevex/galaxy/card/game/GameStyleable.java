/*
 * Each field points at the same array the generated R.styleable field holds, so a custom view
 * reading an attribute by index gets the same value through either name; the holder keeps no
 * state.
 */
package com.callevex.galaxy.card.game;

import winplay.gamevipdoithuong.thecao.R;

/**
 * The attribute sets the custom views read by index, as res/values/attrs.xml declares them.
 */
public final class GameStyleable {
    public static final int[] MIDecode = R.styleable.MIDecode;
    public static final int[] CustomFontView = R.styleable.CustomFontView;
    public static final int[] PlayerType = R.styleable.PlayerType;
    public static final int[] PotType = R.styleable.PotType;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
