/*
 * Receives bandwidth-class changes from ConnectionClassManager while the monitor has it
 * registered. It stores the new class in the monitor's shared quality field and passes it on to
 * the monitor's listener, if one is set.
 */
package com.callevex.galaxy.card.game.helper;

import android.util.Log;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;

class ConnectionClassCallback implements ConnectionClassManager.ConnectionClassStateChangeListener {
    private final com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance;

    ConnectionClassCallback(com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance) {
        this.instance = instance;
    }

    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        // Stored before notifying, so both the listener and the retry check in ConnectionTestTask
        // see the new value.
        instance.quality = bandwidthState;
        Log.e("mConnectionClass", instance.connectionClassManager.getCurrentBandwidthQuality().toString());

        if(instance.qualityListener != null){
            instance.qualityListener.onQualityChanged(bandwidthState);
        }
    }
}
