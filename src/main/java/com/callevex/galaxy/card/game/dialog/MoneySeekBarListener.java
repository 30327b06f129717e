/*
 * Turns seek bar progress into the ChanLeThuaDialog stake, computed as minBet plus progress, and
 * shows it formatted.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.SeekBar;

import com.callevex.galaxy.card.game.util.CommonUtils;

class MoneySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ChanLeThuaDialog owner;

	MoneySeekBarListener(ChanLeThuaDialog owner1) {
		owner = owner1;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean flag) {
		// Progress 0 means minBet; for example, minBet 5,000 and progress 2,000 give 7,000.
		owner.selectedMoney = owner.minBet + (long) progress;
		owner.callMoneyText.setText(CommonUtils.formatLong(owner.selectedMoney));
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
	}
}
