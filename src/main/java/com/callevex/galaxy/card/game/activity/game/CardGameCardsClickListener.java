/*
 * Click handler that redraws the card group view, but only once the match info it was built with
 * holds a hand for the signed-in user.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

import com.callevex.galaxy.card.game.model.TienLenMatchInfo;

class CardGameCardsClickListener implements View.OnClickListener {
    final CardGameActivity activity;
    final TienLenMatchInfo info;

    CardGameCardsClickListener(CardGameActivity activity, TienLenMatchInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The user's own player is looked up by id in the captured match info. If that player has
        // no cards yet, the click does nothing.
        if (info.getPlayerFromID(activity.userInfo.getId()).getMyCards() != null) {
            activity.groupFrameCardView.refreshCards();
        }
    }
}
