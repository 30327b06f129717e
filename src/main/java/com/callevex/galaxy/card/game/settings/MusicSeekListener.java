/*
 * Saves the music volume and applies it to the music service when the user releases the seek bar.
 * Moves during the drag are ignored.
 */
package com.callevex.galaxy.card.game.settings;

import android.os.RemoteException;
import android.widget.SeekBar;

import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.manager.MusicServiceManager;

class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ConfigurationFragment outer;

    MusicSeekListener(ConfigurationFragment cf) {
        outer = cf;
    }

    public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
    }

    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    public void onStopTrackingTouch(SeekBar seekbar) {
        GameSettings.getInstance().setMusicVolume(seekbar.getProgress());
        // GameSettings is written first, so a RemoteException from the service still leaves the
        // new volume stored.
        try {
            MusicServiceManager.getInstance().getMusicInterface().setVolume(seekbar.getProgress());
        } catch (RemoteException remoteexception) {
            remoteexception.printStackTrace();
        }
    }
}
