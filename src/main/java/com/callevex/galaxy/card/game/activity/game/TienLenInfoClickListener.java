package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.model.TienLenMatchInfo;

/**
 * The ready button: starts the TienLen match it was built with (owner) or marks the user ready.
 */
class TienLenInfoClickListener implements View.OnClickListener {
    final CardGameActivity activity;
    final TienLenMatchInfo info;

    TienLenInfoClickListener(CardGameActivity activity, TienLenMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {

        activity.requestStartMatch(info);

    }
}
