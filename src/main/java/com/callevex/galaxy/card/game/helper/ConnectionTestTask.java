/*
 * Runs one bandwidth test: sampling starts on the UI thread, the background thread downloads the
 * test URL in full, and sampling stops when the download ends. While the monitor's quality is
 * still UNKNOWN, it starts another test, up to ten retries counted in the monitor's shared
 * retryCount.
 */
package com.callevex.galaxy.card.game.helper;

import android.os.AsyncTask;

import com.facebook.network.connectionclass.ConnectionQuality;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ConnectionTestTask extends AsyncTask {
    private final com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance;

    ConnectionTestTask(com.callevex.galaxy.card.game.helper.ConnectionQualityMonitor instance) {
        this.instance = instance;
    }


    @Override
    protected void onPreExecute() {
        instance.bandwidthSampler.startSampling();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return downloadTestFile((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onTestFinished((Void) o);
    }

    protected Void downloadTestFile(String... url) {
        // Download the whole test file so the bandwidth sampler can
        // measure the current connection
        try {
            URLConnection connection = new URL(url[0]).openConnection();
            connection.setUseCaches(false);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                byte[] buffer = new byte[1024];
                // The bytes are discarded, because only the traffic matters to the sampler.
                while (input.read(buffer) != -1) {
                }
            } finally {
                input.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return null;
    }

    protected void onTestFinished(Void result) {
        instance.bandwidthSampler.stopSampling();

        // With retryCount at 9, one more retry runs and the count becomes 10, after which no
        // further retries start.
        if (instance.quality == ConnectionQuality.UNKNOWN && instance.retryCount < 10) {
            instance.retryCount++;
            new ConnectionTestTask(instance).execute(new String[]{instance.testUrl});
        }
    }
}
