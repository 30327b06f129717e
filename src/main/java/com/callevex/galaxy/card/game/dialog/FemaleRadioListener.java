/*
 * Unchecks the male button whenever female is checked, and checks it whenever female is unchecked,
 * for ChangeInfoDialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.CompoundButton;

class FemaleRadioListener implements CompoundButton.OnCheckedChangeListener {
	final ChangeInfoDialog owner;

	FemaleRadioListener(ChangeInfoDialog owner1) {
		owner = owner1;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		owner.maleRadio.setChecked(!flag);
	}
}
