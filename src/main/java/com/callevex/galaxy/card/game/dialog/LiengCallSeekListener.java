/*
 * Slider listener that keeps LiengCallDialog's currentBet and amount label in step with the slider
 * position.
 */
package com.callevex.galaxy.card.game.dialog;

import android.widget.SeekBar;

class LiengCallSeekListener implements SeekBar.OnSeekBarChangeListener {

    final LiengCallDialog dialog;

    LiengCallSeekListener(LiengCallDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * fromUser is ignored, so programmatic setProgress calls from the plus and minus buttons also
     * rewrite currentBet and the label.
     */
    @Override
    public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
        // progress is the amount added on top of the minimum bet
        dialog.currentBet = dialog.minBet + progress;
        dialog.moneyText.setText(String.valueOf(dialog.currentBet));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
