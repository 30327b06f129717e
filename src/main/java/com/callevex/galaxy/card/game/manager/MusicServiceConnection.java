/*
 * Receives bind results for MusicServiceManager and writes into its package-visible fields. On
 * connect it wraps the binder, sets mode 1 on the service and notifies the stored callback. On
 * disconnect it clears the interface.
 */
package com.callevex.galaxy.card.game.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.music.aidl.MusicServiceStub;

class MusicServiceConnection implements ServiceConnection {
    final MusicServiceManager manager;

    MusicServiceConnection(final MusicServiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        this.manager.musicInterface = MusicServiceStub.asInterface(service);
        if (this.manager.musicInterface != null) {
            try {
                this.manager.musicInterface.setMode(1);
                // The callback set in bindService must be non-null here. Only a RemoteException
                // from these calls is caught.
                this.manager.callback.onMusicServiceReady();
                Log.e("MusicServiceConnection", "MusicServiceConnection :" + this.manager.musicInterface.getMode());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        Log.e("onServiceDisconnected", "onServiceDisconnected :");
        // After this, getMusicInterface returns null until the next successful connection.
        this.manager.musicInterface = null;
    }
}
