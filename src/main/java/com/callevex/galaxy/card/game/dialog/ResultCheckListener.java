/*
 * Forwards each change of the result dialog's show-result box to the host activity's
 * ShowResultListener.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.CompoundButton;

class ResultCheckListener implements CompoundButton.OnCheckedChangeListener {
	final BauCuaResultDialog owner;

	ResultCheckListener(BauCuaResultDialog owner1) {
		owner = owner1;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		owner.listener.onShowResultChanged(flag);
	}
}
