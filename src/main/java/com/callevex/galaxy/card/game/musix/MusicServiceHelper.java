/*
 * Static helpers that bind MusicService with BIND_AUTO_CREATE through the application context and
 * wrap the binding in a ServiceToken for unbinding later.
 */
package com.callevex.galaxy.card.game.musix;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds and unbinds the background-music service.
 */
public class MusicServiceHelper {

    public static ServiceToken bindToService(Context context, ServiceConnection connection) {
        // Binding through the application context ties the binding to the app rather than to the
        // caller, and the token keeps that same context for unbinding.
        Context appContext = context.getApplicationContext();
        if (appContext.bindService(new Intent(appContext, MusicService.class), connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(appContext, connection);
        }
        // null means bindService refused; unbindFromService accepts that null and does nothing.
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        if (token != null) {
            token.context.unbindService(token.connection);
        }
    }
}
