/*
 * Lets the player set sound and music volume and toggle invitations and vibration, all kept in
 * GameSettings. Values are read into fields in onCreate and pushed into the views in
 * onViewCreated. Each control then writes back on change: the toggles through onCheckedChanged,
 * and the seek bars through SoundSeekListener and MusicSeekListener when a drag ends.
 */
package com.callevex.galaxy.card.game.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.callevex.galaxy.card.game.fragment.BaseServiceFragment;
import com.callevex.galaxy.card.game.manager.GameSettings;

import winplay.gamevipdoithuong.thecao.R;

public class ConfigurationFragment extends BaseServiceFragment implements CompoundButton.OnCheckedChangeListener {
    private SeekBar sbSound;

    private SeekBar sbMusic;
    private ToggleButton btnInvite;
    private ToggleButton btnVibrate;

    /**
     * Snapshot of GameSettings taken in onCreate. Later changes go straight to GameSettings, not
     * to these fields.
     */
    private int soundVolume;
    private int musicVolume;

    private boolean inviteEnabled;
    private boolean vibrateEnabled;

    public static ConfigurationFragment newInstance() {
        ConfigurationFragment fragment = new ConfigurationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundVolume = GameSettings.getInstance().getSoundVolume();
        musicVolume = GameSettings.getInstance().getMusicVolume();
        inviteEnabled = GameSettings.getInstance().isInvite();
        vibrateEnabled = GameSettings.getInstance().isVibrate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_configuration, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sbMusic = (SeekBar) getView().findViewById(R.id.sbMusic);
        sbSound = (SeekBar) getView().findViewById(R.id.sbSound);
        btnInvite = (ToggleButton) getView().findViewById(R.id.btnInvite);
        btnVibrate = (ToggleButton) getView().findViewById(R.id.btnVibrate);
        // Initial states are set before the listeners are attached, so filling the views does not
        // write the same values back to GameSettings.
        btnVibrate.setChecked(vibrateEnabled);
        btnInvite.setChecked(inviteEnabled);
        sbMusic.setProgress(musicVolume);
        sbSound.setProgress(soundVolume);
        btnInvite.setOnCheckedChangeListener(this);
        btnVibrate.setOnCheckedChangeListener(this);
        // A SeekBar's default max is already 100, so progress values from 0 to 100 set above are
        // not clipped.
        sbMusic.setMax(100);
        sbSound.setMax(100);
        sbSound.setOnSeekBarChangeListener(new SoundSeekListener(this));
        sbMusic.setOnSeekBarChangeListener(new MusicSeekListener(this));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both toggles share this listener. The view id decides which setting is saved, and any
        // other id is ignored.
        switch (buttonView.getId()) {
            case R.id.btnInvite:
                GameSettings.getInstance().setInvite(isChecked);
                break;
            case R.id.btnVibrate:
                GameSettings.getInstance().setVibrate(isChecked);
                break;
        }
    }
}
