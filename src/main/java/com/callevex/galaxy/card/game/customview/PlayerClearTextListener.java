/*
 * When an animation ends, empties and hides a PlayerView's next-turn text.
 */
package com.callevex.galaxy.card.game.customview;

import android.view.View;
import android.view.animation.Animation;

class PlayerClearTextListener implements Animation.AnimationListener {
    final PlayerView owner;

    PlayerClearTextListener(PlayerView owner) {
        this.owner = owner;

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The text is cleared as well as hidden, so showing the view again without new text
        // displays nothing.
        owner.nextTurnText.setText("");
        owner.nextTurnText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
