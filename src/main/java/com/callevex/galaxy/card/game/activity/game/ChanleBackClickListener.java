/*
 * Click handler for the back control of the Chanle screen; a click opens the chat through
 * showChat.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class ChanleBackClickListener implements View.OnClickListener {
    final ChanleActivity activity;

    ChanleBackClickListener(ChanleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChat();
    }
}
