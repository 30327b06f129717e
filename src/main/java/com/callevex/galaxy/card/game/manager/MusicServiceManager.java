/*
 * Singleton that owns the binding to the music service. bindService drops any previous binding,
 * records the activity as the ready callback and binds with a single long-lived
 * MusicServiceConnection. That connection then fills musicInterface, which is what
 * getMusicInterface returns.
 */
package com.callevex.galaxy.card.game.manager;

import android.app.Activity;
import android.content.ServiceConnection;
import android.util.Log;

import com.music.aidl.MusicServiceInterface;
import com.callevex.galaxy.card.game.musix.MusicServiceHelper;
import com.callevex.galaxy.card.game.musix.ServiceToken;

public class MusicServiceManager {
    private static final String tag = MusicServiceManager.class.getSimpleName();
    private static MusicServiceManager instance = null;
    protected ServiceToken musicService;

    protected MusicServiceInterface musicInterface = null;
    protected ServiceConnection connection;
    MusicReadyListener callback;

    private MusicServiceManager() {
        connection = new MusicServiceConnection(this);
    }

    public static synchronized MusicServiceManager getInstance() {
        if (MusicServiceManager.instance == null) MusicServiceManager.instance = new MusicServiceManager();

        return MusicServiceManager.instance;
    }

    /**
     * Only IllegalArgumentException is caught. An activity that does not implement
     * MusicReadyListener makes the cast below throw ClassCastException to the caller.
     */
    public void bindService(Activity context) {
        try {
            unbindService();
            this.callback = (MusicReadyListener) context;
            if (musicService != null) {
                MusicServiceHelper.unbindFromService(this.musicService);
                musicService = null;
            }
            musicService = MusicServiceHelper.bindToService(context, connection);

        } catch (IllegalArgumentException e) {
            Log.e(tag, "Error retrieving data. Start with invalid session.", e);
        }
    }

    /**
     * Clears the interface before unbinding, so callers see null immediately rather than waiting
     * for onServiceDisconnected.
     */
    public void unbindService() {
        Log.e(tag, "unbindFromService :disconnect");

        musicInterface = null;
        MusicServiceHelper.unbindFromService(this.musicService);
        musicService = null;
    }

    public MusicServiceInterface getMusicInterface() {
        return musicInterface;
    }
}
