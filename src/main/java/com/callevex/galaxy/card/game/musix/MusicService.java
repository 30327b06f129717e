/*
 * Android bound service that owns one BackgroundMusicTask and controls it through a
 * MusicServiceStub binder. Mode 1 either restarts the existing task or, the first time, creates
 * it, registers it with SoundManager and executes it. onDestroy stops the task and clears that
 * registration.
 */
package com.callevex.galaxy.card.game.musix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.callevex.galaxy.card.game.manager.GameSettings;
import com.callevex.galaxy.card.game.util.BackgroundMusicTask;
import com.callevex.galaxy.card.game.util.SoundManager;
import com.music.aidl.MusicServiceStub;

import winplay.gamevipdoithuong.thecao.R;

/**
 * The game's background-music service: in mode 1 it plays the background music, at the volume the
 * screens set (the music setting, 0 to 100).
 */
public class MusicService extends Service {
    private int mode;
    private int volume;
    private BackgroundMusicTask music;

    private final MusicServiceStub binder = new MusicServiceStub() {
        @Override
        public void setVolume(int volume) {
            MusicService.this.volume = volume;
            if (music != null) {
                music.setVolume(volume);
            }
        }

        @Override
        public void setMode(int mode) {
            // Any mode other than 1 is only recorded; it neither pauses nor stops a task that is
            // already playing.
            MusicService.this.mode = mode;
            // The music a game screen paused goes on.
            if (mode == 1 && music != null) {
                music.start();
            } else if (mode == 1) {
                // The task is created only once per service life; later mode-1 calls reuse it
                // through start().
                music = new BackgroundMusicTask(MusicService.this, R.raw.background_music);
                SoundManager.setBackgroundMusic(music);
                music.execute(new String[]{""});
            }
        }

        @Override
        public int getMode() {
            return mode;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts from the saved music setting. mode stays 0, so getMode returns 0 until a binder
        // call sets it.
        volume = GameSettings.getInstance().getMusicVolume();
    }


    @Override
    public void onDestroy() {
        // SoundManager is cleared only when a task exists, so a service that never entered mode 1
        // leaves the registration untouched.
        if (music != null) {
            music.stop();
            SoundManager.setBackgroundMusic(null);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
