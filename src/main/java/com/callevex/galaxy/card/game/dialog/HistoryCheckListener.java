/*
 * Forwards each change of the history dialog's show-result box to the host activity's
 * ShowResultListener.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.CompoundButton;

class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BauCuaHistoryDialog owner;

	HistoryCheckListener(BauCuaHistoryDialog owner1) {
		owner = owner1;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		owner.listener.onShowResultChanged(flag);
	}
}
