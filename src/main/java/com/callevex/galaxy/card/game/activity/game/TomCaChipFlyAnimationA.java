/*
 * Animation listener for a chip flying to a pot on the TomCa screen. The chip is placed in its pot
 * as the flight starts. When the flight ends, the image used for it is removed from
 * mainActionLayout through BoardUtils.removeViewLater.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.callevex.galaxy.card.game.response.xocdia.ChipInfo;
import com.callevex.galaxy.card.game.util.BoardUtils;

class TomCaChipFlyAnimationA implements Animation.AnimationListener {
    final TomCaActivity activity;
    final ChipInfo chip;
    final ImageView view;

    TomCaChipFlyAnimationA(TomCaActivity activity, ChipInfo chip, ImageView view) {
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
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
