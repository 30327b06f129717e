/*
 * Lazily creates one shared screen-info object from the game's context and reports the device's
 * screen size class. getInstance is synchronized, so concurrent first calls still create only one
 * instance.
 */
package com.callevex.galaxy.card.game.helper;

import android.content.res.Configuration;

import com.callevex.galaxy.card.game.game.MyGame;
import com.callevex.galaxy.card.game.util.ScreenInfo;

public class AppContextHelper extends ScreenInfo {

    private final static String TAG = AppContextHelper.class.getSimpleName();

    private static AppContextHelper instance;

    private AppContextHelper() {
        super(MyGame.getContext());
    }

    public synchronized static AppContextHelper getInstance() {
        if (instance == null) {
            instance = new AppContextHelper();
        }

        return instance;
    }

    /**
     * The screen's size class (Configuration.SCREENLAYOUT_SIZE_*).
     */
    public int getScreenType() {
        // Masking keeps only the size bits, giving one of the SCREENLAYOUT_SIZE_* constants or 0
        // when undefined, read fresh from the current configuration on each call.
        return MyGame.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
