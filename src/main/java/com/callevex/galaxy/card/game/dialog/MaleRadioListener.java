/*
 * Unchecks the female button whenever male is checked, and checks it whenever male is unchecked,
 * for ChangeInfoDialog.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.CompoundButton;

class MaleRadioListener implements CompoundButton.OnCheckedChangeListener {
	final ChangeInfoDialog owner;

	MaleRadioListener(ChangeInfoDialog owner1) {
		owner = owner1;
	}

	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		owner.femaleRadio.setChecked(!flag);
	}
}
