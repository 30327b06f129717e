/*
 * Measures network quality by downloading a test file on a repeating two-minute timer while the
 * bandwidth sampler runs, and reports the resulting class to a single listener. PollRunnable posts
 * a message to TestHandler, which starts a ConnectionTestTask, and ConnectionClassCallback writes
 * the measured class back into quality. The package-private fields are the state those helpers
 * share. Change callbacks reach the listener only after startMonitoring registers the callback.
 */
package com.callevex.galaxy.card.game.helper;

import android.os.Handler;
import android.util.Log;

import com.callevex.galaxy.card.game.constants.GameConfig;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;

public class ConnectionQualityMonitor {

    private static ConnectionQualityMonitor instance;
    private ConnectionClassCallback listener;
    ConnectionClassManager connectionClassManager;
    DeviceBandwidthSampler bandwidthSampler;
    String testUrl = GameConfig.speedTestUrl;
    QualityListener qualityListener;
    ConnectionQuality quality = ConnectionQuality.UNKNOWN;
    int retryCount = 0;
    /**
     * Created without a Looper argument, so the handler binds to the constructing thread's looper;
     * the first getInstance call must therefore run on a looper thread such as the main thread.
     */
    Handler handler = new TestHandler(this);
    private Runnable pollTask = new PollRunnable(this);


    public ConnectionQualityMonitor() {
        initialize();
    }

    public static synchronized ConnectionQualityMonitor getInstance() {
        if (instance == null) {
            instance = new ConnectionQualityMonitor();
        }
        return instance;
    }

    private void initialize() {
        try {
            connectionClassManager = ConnectionClassManager.getInstance();
            bandwidthSampler = DeviceBandwidthSampler.getInstance();
            listener = new ConnectionClassCallback(this);

            Log.e("mConnectionClass", connectionClassManager.getCurrentBandwidthQuality().toString());

            // This relies on field initializers having already created handler and pollTask before
            // the constructor calls initialize.
            scheduleTest();
        }catch (IllegalArgumentException exception){
            exception.printStackTrace();
        }
    }

    public void stopMonitoring() {
        connectionClassManager.remove(listener);
    }

    public void startMonitoring() {
        connectionClassManager.register(listener);
    }

    public void scheduleTest() {
        // 120000 ms is two minutes; PollRunnable calls this again on each run, so tests keep
        // repeating.
        handler.postDelayed(pollTask, 120000);
    }

    public void setQualityListener(QualityListener qualityListener){
        this.qualityListener = qualityListener;
    }
}
