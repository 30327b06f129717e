package com.callevex.galaxy.card.game.musix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.callevex.galaxy.card.game.manager.GameSettings;
import com.music.aidl.MusicServiceStub;

/**
 * The game's background-music service: it keeps the music mode and volume the screens set; the
 * volume is the music setting (0 to 100).
 */
public class MusicService extends Service {
    private int mode;
    private int volume;

    private final MusicServiceStub binder = new MusicServiceStub() {
        @Override
        public void setVolume(int volume) {
            MusicService.this.volume = volume;
        }

        @Override
        public void setMode(int mode) {
            MusicService.this.mode = mode;
        }

        @Override
        public int getMode() {
            return mode;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        volume = GameSettings.getInstance().getMusicVolume();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
