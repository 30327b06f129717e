/*
 * Declares the three calls the music service answers through its binder: set a volume, set a mode
 * and read the mode back. Each may throw RemoteException, as IInterface calls may.
 */
package com.music.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the game asks of its background-music service.
 */
public interface MusicServiceInterface extends IInterface {
    void setVolume(int volume) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    int getMode() throws RemoteException;
}
