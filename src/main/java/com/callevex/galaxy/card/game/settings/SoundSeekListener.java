/*
 * Saves the sound volume to GameSettings only when the user releases the seek bar, not on each
 * move during the drag.
 */
package com.callevex.galaxy.card.game.settings;

import android.widget.SeekBar;

import com.callevex.galaxy.card.game.manager.GameSettings;

class SoundSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ConfigurationFragment outer;

    SoundSeekListener(ConfigurationFragment cf) {
        outer = cf;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        GameSettings.getInstance().setSoundVolume(seekbar.getProgress());
    }
}
