/*
 * Plays a raw resource in a loop through one MediaPlayer: the AsyncTask's background step calls
 * runPlayback, which runs prepare and then start. Every other method acts on the player field that
 * prepare creates, so prepare has to run first; before that, their calls fail inside their try
 * blocks and nothing plays. After stop releases the player, a new prepare is needed before music
 * can play again.
 */
package com.callevex.galaxy.card.game.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.callevex.galaxy.card.game.manager.GameSettings;

/**
 * Plays one raw resource on a background thread, looping, at the music setting's volume.
 */
public class BackgroundMusicTask extends AsyncTask {
    private Context context;
    private int resId;
    MediaPlayer player;
    boolean looping;

    public BackgroundMusicTask(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        // Set before prepare runs, because prepare passes this flag to setLooping.
        this.looping = true;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runPlayback();
    }

    protected String runPlayback(String... params) {
        prepare();
        start();
        return null;
    }

    public void prepare() {
        try {
            // Multiplying by 1f makes this float division, so a setting of 75 gives 0.75 per
            // channel instead of 0.
            float volume = GameSettings.getInstance().getMusicVolume() * 1f / 100;
            player = MediaPlayer.create(context, resId);
            player.setLooping(looping);

            player.setVolume(volume, volume);
        } catch (Exception ex) {

        }
    }

    public void start() {
        try {
            player.start();
        } catch (Exception ex) {
        }
    }

    public void pause() {
        try {
            player.pause();
        } catch (Exception e) {
        }
    }

    /** The music setting's volume, 0 (silence) to 100. */
    public void setVolume(int volume) {
        try {
            player.setVolume(volume / 100f, volume / 100f);
        } catch (Exception e) {
        }
    }

    public void stop() {
        try {
            // A released MediaPlayer cannot be restarted; start or pause on it fails silently
            // until prepare builds a new one.
            player.release();
        } catch (Exception e) {
        }
    }


}
