/*
 * Chip flight listener that, like the other TomCa chip listeners, places the chip as the animation
 * starts and removes the flying image when it ends. After that it zeroes every pot view in
 * potViews.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.customview.PotBCView;
import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;

class TomCaChipFlyPotListener implements Animation.AnimationListener {
    final TomCaActivity activity;
    final ChipInfo chip;
    final ImageView view;

    TomCaChipFlyPotListener(TomCaActivity activity, ChipInfo chip, ImageView view) {
        this.activity = activity;
        this.chip = chip;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.placeChipInPot(chip);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        BoardUtils.removeViewLater(activity.mainActionLayout, view);

        // Each pot view gets its money, all-money and both text values set to 0L. This happens
        // after the flying image has been handed to removeViewLater.
        for (PotBCView pot : activity.potViews) {
            pot.setPotMoney(0L);
            pot.setPotAllMoney(0L);
            pot.setPotAllText(0L);
            pot.setPotText(0L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
