/*
 * Click handler for the back control of the TomCa screen; each click opens the chat via showChat.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class TomCaBackClickListener implements View.OnClickListener {
    final TomCaActivity activity;

    TomCaBackClickListener(TomCaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChat();
    }
}
