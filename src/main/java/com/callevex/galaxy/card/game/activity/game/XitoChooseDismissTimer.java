/*
 * Countdown that does nothing on each tick. When it finishes, it dismisses the dialog fragment
 * tagged xito_choose if the support fragment manager still holds one.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;

class XitoChooseDismissTimer extends CountDownTimer {
    final XitoActivity activity;
    XitoChooseDismissTimer(XitoActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // The null check skips the dismiss when no fragment with that tag is present.
        if(activity.getSupportFragmentManager().findFragmentByTag("xito_choose") != null){
            ((DialogFragment)activity.getSupportFragmentManager().findFragmentByTag("xito_choose")).dismiss();
        }

    }
}
