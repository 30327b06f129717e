/*
 * Lets a bound IBinder be used as a MusicServiceInterface. A subclass supplies the three calls,
 * and the binder and the interface are the same object.
 */
package com.music.aidl;

import android.os.Binder;
import android.os.IBinder;

/**
 * The binder the music service returns; the service runs in the game's process, so the binder is
 * the interface itself.
 */
public abstract class MusicServiceStub extends Binder implements MusicServiceInterface {

    public static MusicServiceInterface asInterface(IBinder binder) {
        // This returns the binder itself when it already implements the interface, and null
        // otherwise. No proxy is made, so a binder of any other kind gives null.
        return binder instanceof MusicServiceInterface ? (MusicServiceInterface) binder : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
