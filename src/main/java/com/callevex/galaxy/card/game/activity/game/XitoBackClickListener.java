/*
 * Click handler for the back control of the Xito screen; each click opens the chat via showChat.
 */
package com.callevex.galaxy.card.game.activity.game;

import android.view.View;

class XitoBackClickListener implements View.OnClickListener {
    final XitoActivity activity;

    XitoBackClickListener(XitoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showChat();
    }
}
