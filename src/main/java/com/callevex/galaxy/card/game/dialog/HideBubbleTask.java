/*
 * Runnable posted by ChatMainFragment.onChatReceived; it hides the latest-message bubble once the
 * delay ends.
 */
package com.callevex.galaxy.card.game.dialog;

import android.view.View;

class HideBubbleTask implements Runnable {
	final ChatMainFragment fragment;

	HideBubbleTask(ChatMainFragment f) {
		fragment = f;
	}

	@Override
	public void run() {
		fragment.latestMessageView.setVisibility(View.GONE);
	}
}
