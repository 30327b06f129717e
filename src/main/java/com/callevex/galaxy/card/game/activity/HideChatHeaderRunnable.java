/*
 * Runnable posted to the UI thread by HideChatHeaderTask. It sets the activity's llHeaderChat view
 * to GONE, so the header takes no layout space.
 */
package com.callevex.galaxy.card.game.activity;

import android.view.View;

import winplay.gamevipdoithuong.thecao.R;

/**
 * Hides the chat header in-game.
 */
class HideChatHeaderRunnable implements Runnable {
    final HideChatHeaderTask owner;

    HideChatHeaderRunnable(HideChatHeaderTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.findViewById(R.id.llHeaderChat).setVisibility(View.GONE);
    }
}
