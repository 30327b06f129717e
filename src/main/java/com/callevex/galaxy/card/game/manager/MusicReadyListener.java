/*
 * Callback MusicServiceConnection invokes once the bound music service is ready.
 */
package com.callevex.galaxy.card.game.manager;

public interface MusicReadyListener {
    public void onMusicServiceReady();
}
