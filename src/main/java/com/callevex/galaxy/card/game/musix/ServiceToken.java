/*
 * Immutable, package-private pair of the context a binding was made on and its connection, read by
 * MusicServiceHelper when unbinding.
 */
package com.callevex.galaxy.card.game.musix;

import android.content.Context;
import android.content.ServiceConnection;

/**
 * A binding to the music service, kept to unbind it later.
 */
public class ServiceToken {
    final Context context;
    final ServiceConnection connection;

    ServiceToken(Context context, ServiceConnection connection) {
        this.context = context;
        this.connection = connection;
    }
}
