/*
 * Callback that receives each new connection quality class from the monitor.
 */
package com.callevex.galaxy.card.game.helper;

import com.facebook.network.connectionclass.ConnectionQuality;

public interface QualityListener {

    void onQualityChanged(ConnectionQuality quality);

}
